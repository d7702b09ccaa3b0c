/*
 * Downloads a resource pack into the activity's resourcePacksDir on a worker thread, after
 * checking that the file name stays inside that directory. The body is copied to disk in 5120-byte
 * chunks. On success the UI thread closes the progress dialog and shows an "Install Success"
 * dialog with Open and Close buttons. It also scans the saved file and shows an interstitial. Any
 * exception is shown through DownloadFailedNotice.
 */
package app.adlisteners;

import android.app.ProgressDialog;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.DetailBehaviorActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Each instance serves one download. run() blocks, so it must be executed off the UI thread while
 * the dialog is showing.
 */
public class ResourcePackDownloadTask implements Runnable {

    public final DetailBehaviorActivity activity;
    public final String url;
    public final String fileName;
    public final ProgressDialog dialog;

    public ResourcePackDownloadTask(DetailBehaviorActivity activity, String url, String fileName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            // This check runs before any network access, so a rejected name costs no request and
            // produces the usual failure notice.
            if (!isInsideFolder(String.valueOf(activity.resourcePacksDir), fileName)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            URLConnection connection = new URL(url).openConnection();
            // 15 s per read and 30 s to connect, both in milliseconds. Hitting either throws into
            // the catch.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(30000);
            InputStream inputStream = connection.getInputStream();
            // Plain concatenation: resourcePacksDir must end with a separator, and isInsideFolder
            // joins the same way so both checks agree. Both streams are closed however the copy
            // ends.
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 5120);
                 FileOutputStream fileOutputStream = new FileOutputStream(activity.resourcePacksDir + fileName)) {
                byte[] buffer = new byte[5120];
                while (true) {
                    int bufferLength = bufferedInputStream.read(buffer);
                    // -1 marks end of stream; each pass writes only the bufferLength bytes read.
                    if (bufferLength == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                fileOutputStream.flush();
            }
            // Success work is posted to the UI thread because dialogs and views can only be
            // touched there. It is posted only after the file has been fully written and closed.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Cancelable, so back or an outside tap closes the dialog without either
                    // button's action.
                    builder.setCancelable(true);
                    builder.setIcon(R.drawable.ic_baseline_add_to_home_screen_24);
                    builder.setTitle("Install Success!!");
                    builder.setMessage("Please open or restart your MCPE");
                    // "Open" hands off to LaunchGameClickListener, which tries to start the app
                    // and then finishes this activity whether or not the start succeeds.
                    LaunchGameClickListener launchGameClickListener = new LaunchGameClickListener(activity);
                    builder.setPositiveButton("Open", launchGameClickListener);
                    // "Close" only dismisses the dialog and leaves the activity running.
                    DismissClickListener dismissClickListener = new DismissClickListener(activity);
                    builder.setNegativeButton("Close", dismissClickListener);
                    builder.create().show();
                    // The scan and the interstitial run right after show() returns, without
                    // waiting for the user's choice in the dialog.
                    activity.scanMediaFile(Uri.fromFile(new File(activity.resourcePacksDir + fileName)));
                    DetailBehaviorActivity.showInterstitialAd(activity);
                }
            });
            return;
        } catch (Exception exception) {
            activity.runOnUiThread(new DownloadFailedNotice(activity, dialog, exception));
        }
    }

    /**
     * Resolves base + name and the base itself to canonical paths, then requires the target to
     * start with the base plus a separator. With base "/r/res/", the name "pack.zip" passes, while
     * "../../etc/x" resolves outside and fails. The added separator stops "/r/res2/..." from
     * matching "/r/res". A null name returns false.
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
