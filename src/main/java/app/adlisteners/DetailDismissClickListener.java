/*
 * Dialog button handler that dismisses its dialog on any button; the activity passed to the
 * constructor is not kept.
 */
package app.adlisteners;

import android.content.DialogInterface;

import com.cynera.aot.ui.DetailMapsActivity;

public class DetailDismissClickListener implements DialogInterface.OnClickListener {
    public DetailDismissClickListener(DetailMapsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
