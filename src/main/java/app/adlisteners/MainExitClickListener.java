/*
 * Dialog button handler that finishes the main activity whichever button was pressed; the dialog
 * object itself is left untouched.
 */
package app.adlisteners;

import android.content.DialogInterface;

import com.cynera.aot.ui.MainActivity;

public class MainExitClickListener implements DialogInterface.OnClickListener {

        private final MainActivity activity;

        public MainExitClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
