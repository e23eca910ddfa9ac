/*
 * Tests the audio picker end to end through AirHost, and AudioAdapter on its own. The end-to-end
 * test writes silent WAV files, registers them with updatemedia and opens the picker with
 * audioselect. It then taps rows and checks what the MediaPlayer plays and which status event
 * comes back. The adapter test feeds it made-up LocalMedia entries to check duration formatting
 * and where the extra pick row lands after each tap. pickRow and rowText render every row fresh
 * through getView, so they see the adapter's current state.
 */
package cn.galmelio.psane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galmelio.psane.adapter.AudioAdapter;
import cn.galmelio.psane.entity.LocalMedia;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import airhost.AirHost;

@RunWith(RobolectricTestRunner.class)
public class AudioSelectActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * At 8000 one-byte mono samples a second, seconds=2 gives 16000 bytes that play for 2000 ms;
     * the updatemedia call is what puts the file in the media store the picker queries.
     */
    private File wav(AirHost host, String name, int seconds) throws Exception {
        File file = folder.newFile(name);
        byte[] silence = new byte[8000 * seconds];
        // Signed little-endian PCM; the frame count equals the byte count because each frame is
        // one byte.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence),
                new AudioFormat(8000, 8, 1, true, false), silence.length), AudioFileFormat.Type.WAVE, file);
        host.call("updatemedia", file.getPath());
        return file;
    }

    /** The index of the row that shows the pick row, -1 for none. */
    private static int pickRow(ListAdapter adapter, ListView list) {
        // A pick row is one whose img_xz is visible; the asserts require it to hide the play
        // layout and to appear at most once.
        int found = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row.findViewById(R.id.img_xz).getVisibility() == View.VISIBLE) {
                assertEquals(View.GONE, row.findViewById(R.id.layout).getVisibility());
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    private static String rowText(ListAdapter adapter, ListView list, int position, int id) {
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void audioselectPlaysTheTappedFileAndSendsThePickedPath() throws Exception {
        AirHost host = new AirHost();
        File shortFile = wav(host, "short.wav", 2);
        wav(host, "long.wav", 5);
        // AirHost returns the activity this call started, already created and with its permission
        // granted.
        Activity picker = host.call("audioselect");
        ListView list = picker.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        // long.wav was scanned last, so newest-first order puts it at row 0.
        assertEquals(2, rows.getCount());
        assertEquals("long.wav", rowText(rows, list, 0, R.id.txt_name));
        // txt_author holds the duration as hours:minutes:seconds, here 5000 ms as 00:00:05.
        assertEquals("00:00:05", rowText(rows, list, 0, R.id.txt_author));
        assertEquals("00:00:02", rowText(rows, list, 1, R.id.txt_author));

        // Tapping row 1 (short.wav) plays it and puts the pick row right after it, at index 2.
        rows.getView(1, null, list).findViewById(R.id.layout).performClick();
        // The player field is private, so reflection reads it to check its shadow's source and
        // state.
        MediaPlayer player = ReflectionHelpers.getField(picker, "mediaPlayer");
        assertEquals(DataSource.toDataSource(shortFile.getPath()), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(2, pickRow(rows, list));
        // Tapping row 0 moves the pick row to 1. Row 2 is then short.wav again, and tapping it
        // gives 2, because the old pick row goes before the new one lands after the tapped file.
        rows.getView(0, null, list).findViewById(R.id.layout).performClick();
        assertEquals(1, pickRow(rows, list));
        rows.getView(2, null, list).findViewById(R.id.layout).performClick();
        assertEquals(2, pickRow(rows, list));

        // img_xz on the pick row sends the path of the file just above it and closes the picker.
        rows.getView(2, null, list).findViewById(R.id.img_xz).performClick();
        assertEquals(Arrays.asList("status audioselect " + shortFile.getPath()), host.statusEvents);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void thePickRowFollowsTheTappedRowAndNamesIt() {
        final List<LocalMedia> picked = new ArrayList<LocalMedia>();
        AudioAdapter adapter = new AudioAdapter(RuntimeEnvironment.getApplication(), new AudioAdapter.IAudioAdapter() {
            @Override
            public void onGetMedia(LocalMedia localMedia) {
                picked.add(localMedia);
            }

            @Override
            public void onPlayAudio(LocalMedia localMedia) {
            }
        });
        List<LocalMedia> audios = new ArrayList<LocalMedia>();
        // 3725000 ms is 1 h 2 min 5 s; 59999 ms drops its partial second and shows 59 s; 360000000
        // ms is 100 hours, so the hours field grows past two digits.
        for (long duration : new long[]{3725000, 59999, 360000000}) {
            audios.add(new LocalMedia("/a/" + duration, duration, 2, null, 0, 0));
        }
        adapter.updateData(audios);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        assertEquals("01:02:05", rowText(adapter, list, 0, R.id.txt_author));
        assertEquals("00:00:59", rowText(adapter, list, 1, R.id.txt_author));
        assertEquals("100:00:00", rowText(adapter, list, 2, R.id.txt_author));

        // A tap below the played row, then above it, then on it.
        int[][] tapsAndPickRows = {{0, 1}, {3, 3}, {0, 1}, {0, 1}};
        // Each pair is the tapped row and the pick row expected after it; the count stays 4, three
        // files plus one pick row.
        for (int[] tap : tapsAndPickRows) {
            adapter.getView(tap[0], null, list).findViewById(R.id.layout).performClick();
            assertEquals(4, adapter.getCount());
            assertEquals(tap[1], pickRow(adapter, list));
        }
        // The pick row at 1 follows audios[0], so that very object reaches onGetMedia.
        adapter.getView(1, null, list).findViewById(R.id.img_xz).performClick();
        assertSame(audios.get(0), picked.get(0));

        // A new list starts without a pick row.
        adapter.updateData(new ArrayList<LocalMedia>(picked));
        // The new list holds only the entry picked above, so one tap gives two rows: that entry
        // and its pick row.
        adapter.getView(0, null, list).findViewById(R.id.layout).performClick();
        assertEquals(2, adapter.getCount());
        assertEquals(1, pickRow(adapter, list));
    }
}
