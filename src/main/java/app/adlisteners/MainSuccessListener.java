package app.adlisteners;

import com.cynera.aot.ui.MainActivity;

public class MainSuccessListener implements r7.c_2 {
    private final MainActivity activity;

    public MainSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Only a result whose d field is 11 calls onUpdateDownloaded; any other value is ignored.
        if (((g7.a_2) obj).d == 11) {
            MainActivity.onUpdateDownloaded(this.activity);
        }
    }
}
