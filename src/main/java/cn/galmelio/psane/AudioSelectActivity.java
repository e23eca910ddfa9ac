/*
 * Queries the external media store for audio files with non-zero size, newest row first, and
 * passes them to AudioAdapter for the list. The adapter's two callbacks lead back here: a play tap
 * goes to the screen's single MediaPlayer, and a pick sends the path through NativeExtension as an
 * AUDIOSELECT status event and closes the screen. On Android M and later, loading waits for the
 * read-storage permission; onRequestPermissionsResult loads the list once it is granted, and
 * otherwise shows a toast and leaves the list empty. onDestroy releases the player.
 */
package cn.galmelio.psane;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import cn.galmelio.psane.adapter.AudioAdapter;
import cn.galmelio.psane.entity.LocalMedia;
import cn.galmelio.psane.types.ANEType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio files of the media store, newest first; tapping one plays it, and its pick row
 * sends its path as an "audioselect" status event.
 */
public class AudioSelectActivity extends BaseActivity {

	/**
	 * Descending _ID puts the most recently added rows first, which is the order the list shows.
	 */
	private static final String ORDER_BY = MediaStore.Files.FileColumns._ID + " DESC";

	/**
	 * The Files table holds every media type, so SELECTION narrows it to audio.
	 */
	private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

	/**
	 * Column order matters: loadAllAudio reads the path at index 0, the duration at 1 and the
	 * display name at 2.
	 */
	private static final String[] PROJECTION = new String[] {
			MediaStore.MediaColumns.DATA,
			MediaStore.MediaColumns.DURATION,
			MediaStore.MediaColumns.DISPLAY_NAME, };

	/**
	 * The one placeholder takes MEDIA_TYPE_AUDIO, and SIZE>0 drops zero-byte entries.
	 */
	private static final String SELECTION =
			MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
			MediaStore.MediaColumns.SIZE + ">0";

	private AudioAdapter audioAdapter;
	/**
	 * Created with the activity and reused for every tap; playAudio resets it before each new
	 * source.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_audioselect);

		audioAdapter = new AudioAdapter(AudioSelectActivity.this, new AudioAdapter.IAudioAdapter() {

			@Override
			public void onGetMedia(LocalMedia localMedia) {
				// The path travels as the event's level, with AUDIOSELECT as its code.
				NativeExtension.dispatchStatusEventAsync(ANEType.AUDIOSELECT, localMedia.getPath());
				finish();
			}

			@Override
			public void onPlayAudio(LocalMedia localMedia) {
				playAudio(localMedia.getPath());
			}
		});
		((ListView) findViewById(R.id.list)).setAdapter(audioAdapter);

		findViewById(R.id.txt_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Below M, permissions granted at install are enough, so the query runs at once; request
		// code 0 is the one onRequestPermissionsResult matches.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PackageManager.PERMISSION_GRANTED !=
				checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
		} else {
			loadAllAudio();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 0) {
			// An empty grantResults array, as when the request is interrupted, counts as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadAllAudio();
			} else {
				Toast.makeText(AudioSelectActivity.this, "获取读写权限被拒绝", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the player's native resources; playAudio must not run after this point.
		mediaPlayer.release();
		super.onDestroy();
	}

	//加载音频
	private void loadAllAudio() {
		List<LocalMedia> audios = new ArrayList<LocalMedia>();
		// query may return null, and then the adapter still gets an empty list.
		Cursor data = getContentResolver().query(QUERY_URI, PROJECTION, SELECTION,
				new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)}, ORDER_BY);
		if (data != null) {
			while (data.moveToNext()) {
				// Audio rows carry no mime type, width or height here; the duration from column 1
				// is in milliseconds, which the adapter formats as h:m:s.
				LocalMedia localMedia = new LocalMedia(data.getString(0), data.getLong(1),
						MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, null, 0, 0);
				localMedia.setDisplayName(data.getString(2));
				audios.add(localMedia);
			}
			// Closing inside the null check keeps the cursor from leaking.
			data.close();
		}
		audioAdapter.updateData(audios);
	}

	// One player for the screen: a new tap stops what was playing.
	private void playAudio(String path) {
		try {
			// reset returns the player to idle from any state, so setDataSource is allowed even
			// while another file is playing.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			// prepare blocks until the file is ready; a path that cannot be read throws
			// IOException, which is only logged and leaves the player unstarted.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
