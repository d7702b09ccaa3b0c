package app.adlisteners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Posted to the UI thread when a download task fails: closes the task's progress dialog and shows
 * the error, as the list screens do when their request fails.
 */
public class DownloadFailedNotice implements Runnable {
    private final Activity activity;
    private final ProgressDialog dialog;
    private final Exception error;

    public DownloadFailedNotice(Activity activity, ProgressDialog dialog, Exception error) {
        this.activity = activity;
        this.dialog = dialog;
        this.error = error;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(activity, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
