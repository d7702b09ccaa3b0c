/*
 * Downloads the file at url into activity.appDir + fileName and reports the result on the UI
 * thread. run() opens a URL connection and copies the response in 5120-byte chunks. On success it
 * shows a toast, dismisses the progress dialog, triggers the activity's interstitial ad and asks
 * the media scanner to index the file. Any exception instead posts a DownloadFailedNotice built
 * from the dialog and the exception. Because run() does network I/O it has to run off the main
 * thread, where Android rejects network calls.
 */
package app.adlisteners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cynera.aot.ui.DetailMapsActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class MapZipSaveTask implements Runnable {
    private final DetailMapsActivity activity;
    private final String url;
    private final String fileName;
    private final ProgressDialog dialog;

    public MapZipSaveTask(DetailMapsActivity activity, String url,
                             String fileName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            URLConnection connection = new URL(this.url).openConnection();
            // Timeouts are in milliseconds: 15 seconds to wait on a read, 30 seconds to connect.
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(30000);
            InputStream inputStream = connection.getInputStream();
            // Plain concatenation, so appDir must end with a path separator; an existing file is
            // overwritten. Both streams are closed however the copy ends.
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 5120);
                 FileOutputStream fileOutputStream = new FileOutputStream(this.activity.appDir
                    + this.fileName)) {
                // The copy buffer has the same 5120-byte size as the BufferedInputStream's own
                // buffer.
                byte[] buffer = new byte[5120];
                while (true) {
                    int bufferLength = bufferedInputStream.read(buffer);
                    // read returns -1 only at end of stream, which ends the copy.
                    if (bufferLength == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                fileOutputStream.flush();
            }

            // Reached only if every step above succeeds; any exception skips the toast and scan,
            // and instead closes the dialog and shows the error.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity,"Save Success to Gallery!!",Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    DetailMapsActivity.showInterstitialAd(activity);
                    // Rebuilds the same path the stream wrote to, so the scan broadcast points at
                    // the saved file.
                    Uri uriImage = Uri.fromFile(new File(activity.appDir + fileName));
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uriImage);
                    activity.sendBroadcast(mediaScanIntent);
                }
            });
        } catch (Exception e) {
            // Toasts and dialog changes need the UI thread, so the failure notice is posted there
            // as well.
            activity.runOnUiThread(new DownloadFailedNotice(activity, dialog, e));
        }
    }
}
