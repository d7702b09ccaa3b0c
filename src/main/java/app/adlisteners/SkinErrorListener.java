package app.adlisteners;

import android.widget.Toast;

import com.cynera.aot.ui.ListAvatarActivity2;

public class SkinErrorListener implements d3.p_2.a_2 {
    public final ListAvatarActivity2 activity;
    public SkinErrorListener(ListAvatarActivity2 listAvatarActivity) {
        this.activity = listAvatarActivity;
    }
    @Override
    public void a(d3.t_2 volleyError) {
        // Shows the error text in a toast; duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "Error" + volleyError.toString(), 0).show();
    }
}
