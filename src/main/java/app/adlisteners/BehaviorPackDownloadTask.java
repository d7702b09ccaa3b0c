/*
 * Fetches a behavior pack from a URL into the activity's behaviorPacksDir on a worker thread.
 * run() first confirms the target name stays inside that directory. It then copies the response to
 * disk in 5120-byte chunks. On success the UI thread closes the progress dialog, shows an
 * interstitial and scans the saved file. Any exception goes to DownloadFailedNotice on the UI
 * thread.
 */
package app.adlisteners;

import android.app.ProgressDialog;
import android.net.Uri;

import com.cynera.aot.ui.DetailBehaviorActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Holds everything one download needs. run() does blocking I/O, so it must be started off the UI
 * thread, with the dialog already on screen.
 */
public class BehaviorPackDownloadTask implements Runnable {

    public final DetailBehaviorActivity activity;
    public final String url;
    public final String fileName;
    public final ProgressDialog dialog;

    public BehaviorPackDownloadTask(DetailBehaviorActivity activity, String url, String fileName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        // The path check sits inside the try, so a rejected name is reported through the same
        // failure notice as a network error.
        try {
            if (!isInsideFolder(String.valueOf(activity.behaviorPacksDir), fileName)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            URLConnection connection = new URL(url).openConnection();
            // Timeouts in milliseconds: 30 s to connect, 15 s per read. Expiry throws a timeout
            // exception that the catch below handles.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(30000);
            InputStream inputStream = connection.getInputStream();
            // Plain concatenation: behaviorPacksDir must end with a separator, and isInsideFolder
            // joins the same way so both see the same path. Both streams are closed however the
            // copy ends.
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 5120);
                 FileOutputStream fileOutputStream = new FileOutputStream(activity.behaviorPacksDir + fileName)) {
                byte[] buffer = new byte[5120];
                while (true) {
                    int bufferLength = bufferedInputStream.read(buffer);
                    // -1 marks end of stream; each pass writes only the bufferLength bytes actually read into
                    // the 5120-byte buffer.
                    if (bufferLength == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                fileOutputStream.flush();
            }
            // The success runnable is queued only after the copy loop and both closes finish
            // without throwing. Unlike AddonZipSaveTask, no toast is shown here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    DetailBehaviorActivity.showInterstitialAd(activity);
                    activity.scanMediaFile(Uri.fromFile(new File(activity.behaviorPacksDir + fileName)));
                }
            });
            return;
        } catch (Exception exception) {
            activity.runOnUiThread(new DownloadFailedNotice(activity, dialog, exception));
        }
    }

    /**
     * Returns true only when the canonical form of base + name lies under the canonical base
     * followed by a separator. For example, base "/p/behavior/" with name "a/../b.mcpack" gives
     * "/p/behavior/b.mcpack" and passes, while "../b.mcpack" fails. An empty base is read as the
     * current directory, and a null name gives false.
     */
    private static boolean isInsideFolder(String base, String name) throws IOException {
        if (name == null) {
            return false;
        }
        String basePath = new File(base.isEmpty() ? "." : base).getCanonicalPath();
        String targetPath = new File(base + name).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }
}
