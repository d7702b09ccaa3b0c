/*
 * Dialog button handler whose every click dismisses the dialog; the constructor ignores the
 * activity it receives.
 */
package app.adlisteners;

import android.content.DialogInterface;

import com.cynera.aot.ui.MainActivity;

public class MainDismissClickListener implements DialogInterface.OnClickListener {

        public MainDismissClickListener(MainActivity activity) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
