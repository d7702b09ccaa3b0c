/*
 * Reports a failed Volley request for the skin list by closing the loading dialog and showing the
 * error in a short toast. SkinListResponseListener dismisses the same dialog on success.
 */
package app.adlisteners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.cynera.aot.ui.ListAvatarActivity2;

public class SkinErrorListener implements Response.ErrorListener {
    public final ListAvatarActivity2 activity;
    public final ProgressDialog dialog;
    public SkinErrorListener(ListAvatarActivity2 listAvatarActivity, ProgressDialog progressDialog) {
        this.activity = listAvatarActivity;
        this.dialog = progressDialog;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Dismissed before the toast so the dialog does not stay on screen after the request
        // fails.
        this.dialog.dismiss();
        // Shows the error text in a toast.
        Toast.makeText(this.activity, "Error" + volleyError.toString(), Toast.LENGTH_SHORT).show();
    }
}
