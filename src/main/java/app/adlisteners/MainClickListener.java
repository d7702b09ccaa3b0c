package app.adlisteners;

import android.view.View;

import com.cynera.aot.ui.MainActivity;

/**
 * Completes the downloaded update through the activity's appUpdateManager, which must already be
 * set when a click arrives.
 */
public class MainClickListener implements View.OnClickListener {
    private final MainActivity activity;

    /**
     * The activity is held for the listener's whole life.
     */
    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.appUpdateManager.completeUpdate();
    }
}
