/*
 * Fetches a URL and writes its bytes to custom.png inside minecraftPeDir, blocking on the network
 * and the file inside run(). On success, the dialog dismissal, the toast and the interstitial are
 * posted to the UI thread in that order. Any exception along the way posts a DownloadFailedNotice
 * instead.
 */
package app.adlisteners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.cynera.aot.ui.DetailSkinActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the skin into minecraftPeDir as custom.png, the file the game reads a custom skin from,
 * then dismisses the dialog, reports success and shows the interstitial.
 */
public class SkinInstallTask implements Runnable {
    private final DetailSkinActivity activity;
    private final String url;
    private final ProgressDialog dialog;

    public SkinInstallTask(DetailSkinActivity activity, String url, ProgressDialog progressDialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            URLConnection connection = new URL(this.url).openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(30000);
            InputStream inputStream = connection.getInputStream();
            // new File(dir, name) inserts the separator itself, so minecraftPeDir needs no
            // trailing one. An existing custom.png is overwritten, and both streams close however
            // the copy ends.
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 5120);
                 FileOutputStream fileOutputStream = new FileOutputStream(new File(this.activity.minecraftPeDir, "custom.png"))) {
                byte[] buffer = new byte[5120];
                int bufferLength;
                // read returns -1 at end of stream; each pass writes only the count just read.
                while ((bufferLength = bufferedInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                fileOutputStream.flush();
            }

            // Posted only after the file is flushed and closed.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    Toast.makeText(activity, "Install Success!!", Toast.LENGTH_LONG).show();
                    DetailSkinActivity.showInterstitialAd(activity);
                }
            });
        } catch (Exception e) {
            activity.runOnUiThread(new DownloadFailedNotice(activity, dialog, e));
        }
    }
}
