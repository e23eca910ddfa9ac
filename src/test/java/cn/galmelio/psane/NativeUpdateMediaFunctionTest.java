/*
 * Checks that updatemedia puts a file into the media store and tells the system about it. After
 * the call, a query by path must find a row with the PNG's mime type and width. The first
 * broadcast must be a media-scanner scan whose data is that row's content URI.
 */
package cn.galmelio.psane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import airhost.AirHost;

@RunWith(RobolectricTestRunner.class)
public class NativeUpdateMediaFunctionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void updatemediaScansTheFileAndBroadcastsItsUri() throws Exception {
        File photo = folder.newFile("a.png");
        // A real 4x3 PNG, so the scanner can read its type and width.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", photo);
        new AirHost().call("updatemedia", photo.getPath());

        // The row is found by its DATA path, the same column the pickers read.
        Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.WIDTH},
                MediaStore.MediaColumns.DATA + "=?", new String[]{photo.getPath()}, null);
        assertTrue(row.moveToFirst());
        assertEquals("image/png", row.getString(1));
        assertEquals(4, row.getInt(2));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        // The expected data is the row's URI in the external Files table, built from the _ID found
        // above.
        assertEquals(MediaStore.Files.getContentUri("external", row.getLong(0)), broadcasts.get(0).getData());
    }
}
