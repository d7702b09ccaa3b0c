/*
 * A dialog button listener that only closes the dialog it is attached to.
 */
package app.adlisteners;

import android.content.DialogInterface;

import com.cynera.aot.ui.DetailBehaviorActivity;

public class DismissClickListener implements
        android.content.DialogInterface.OnClickListener {

    public DismissClickListener(DetailBehaviorActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing does nothing else; the activity stays open.
        dialogInterface.dismiss();
    }
}
