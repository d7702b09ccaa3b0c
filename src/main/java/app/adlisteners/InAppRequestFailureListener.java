package app.adlisteners;

import android.widget.Toast;

import com.cynera.aot.ui.MainActivity;

public class InAppRequestFailureListener implements r7.b_2 {
    private final MainActivity activity;

    public InAppRequestFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        Toast.makeText(this.activity, "In-App Request Failed", Toast.LENGTH_SHORT).show();
    }
}
