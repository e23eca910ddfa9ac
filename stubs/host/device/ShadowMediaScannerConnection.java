// Stand-in for the device's media scanner (Robolectric's only records the paths): indexes each file
// it is given, from the file itself, into the media store stand-in, tells Robolectric's MediaPlayer
// of each audio file with its real duration, and answers with the row's content uri.
package device;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // Runs synchronously, unlike the platform's scanFile: each file is indexed and the
        // callback runs on the caller's thread before scanFile returns, where the platform scans
        // in the background and calls back on another thread. mimeTypes is ignored, and each type
        // is guessed from the file's content and name instead.
        for (String path : paths) {
            Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), index(path));
            System.out.println("scanned " + path + " " + uri);
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }

    private static ContentValues index(String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        String mimeType = null;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            mimeType = URLConnection.guessContentTypeFromStream(in);
        } catch (IOException e) {
            // An unreadable file is indexed by its name alone.
        }
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(file.getName());
        }
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        int mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        try {
            if (mimeType != null && mimeType.startsWith("image/")) {
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                BufferedImage image = ImageIO.read(file);
                if (image != null) {
                    values.put(MediaStore.MediaColumns.WIDTH, image.getWidth());
                    values.put(MediaStore.MediaColumns.HEIGHT, image.getHeight());
                }
            } else if (mimeType != null && mimeType.startsWith("audio/")) {
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
                AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
                long duration = (long) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
                values.put(MediaStore.MediaColumns.DURATION, duration);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                        new ShadowMediaPlayer.MediaInfo((int) duration, 0));
            } else if (mimeType != null && mimeType.startsWith("video/")) {
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            }
        } catch (IOException | UnsupportedAudioFileException e) {
            // A file that does not decode keeps its type, without dimensions or duration.
        }
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        return values;
    }
}
