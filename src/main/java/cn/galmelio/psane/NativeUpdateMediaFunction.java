/*
 * Asks Android's media store to index a file whose path AIR passes as the first argument. `call`
 * saves the current activity in `mContext` before calling `updateMedia`, and both `updateMedia`
 * and its scan callback rely on that field. On KitKat and later, `updateMedia` scans the single
 * file and then broadcasts a scan-file intent for the URI the scanner returns. Earlier versions
 * broadcast a media-mounted intent for the file's folder. `saveTo` writes a stream under external
 * storage and reports the path through `handler`, and `copyFile` copies a file and reports
 * failures to AIR.
 */
package cn.galmelio.psane;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import cn.galmelio.psane.types.ANEType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NativeUpdateMediaFunction implements FREFunction {

    /**
     * Reassigned on every `call`; `updateMedia` must not run before this is set.
     */
    private Context mContext;
    private Handler handler;

    @Override
    public FREObject call(FREContext context, FREObject[] params) {
        mContext = context.getActivity();
        try {
            String url = params[0].getAsString();
            updateMedia(url);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveTo(String path, final String name, InputStream is) {
        // `path` and `name` are joined with no separator, so `path` needs a trailing slash:
        // "Pictures/" + "a.jpg" gives <external storage>/Pictures/a.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), path + name);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies up to 1024 bytes per read until `read` returns -1 at end of stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
            // The message is sent only after both streams close without error, with what 0 and the
            // saved file's path as obj.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = file.getPath();
            handler.sendMessage(msg);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void updateMedia(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A null MIME-type array lets the scanner infer the type from the file extension.
            MediaScannerConnection
                    .scanFile(
                            mContext,
                            new String[]{filePath},
                            null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path,
                                                            Uri uri) {
                                    // Runs on the scanner's callback, after indexing, and
                                    // re-announces the file using the content URI the scanner
                                    // produced.
                                    Intent mediaScanIntent = new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(uri);
                                    mContext.sendBroadcast(mediaScanIntent);

                                }
                            });
        } else {

            // Pre-KitKat path: the broadcast names the file's parent directory, not the file
            // itself.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(new File(filePath).getParentFile())));

        }

    }

    private void copyFile(File src, File file) {
        try {
            FileInputStream fis = new FileInputStream(src);
            BufferedInputStream bis = new BufferedInputStream(fis);
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // 5 KB buffer; the buffered streams are flushed before closing so the last partial
            // block is written.
            byte[] buffer = new byte[5 * 1024];
            int len = 0;
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            bis.close();
            bos.close();
            fos.close();
            fis.close();
        } catch (IOException e) {
            // Any IOException, including a missing source file, goes to AIR as an UPDATEMEDIA
            // status event carrying the exception message.
            NativeExtension.dispatchStatusEventAsync(ANEType.UPDATEMEDIA,e.getMessage());
        }
    }

}
