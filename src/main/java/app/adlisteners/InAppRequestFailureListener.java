/*
 * Failure callback for an in-app request from the main activity: shows a short toast and discards
 * the exception's details.
 */
package app.adlisteners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.cynera.aot.ui.MainActivity;

public class InAppRequestFailureListener implements OnFailureListener {
    private final MainActivity activity;

    public InAppRequestFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(this.activity, "In-App Request Failed", Toast.LENGTH_SHORT).show();
    }
}
