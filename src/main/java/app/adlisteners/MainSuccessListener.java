package app.adlisteners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.cynera.aot.ui.MainActivity;

public class MainSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    private final MainActivity activity;

    public MainSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Only a result whose install status is DOWNLOADED calls onUpdateDownloaded; any other value is ignored.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            MainActivity.onUpdateDownloaded(this.activity);
        }
    }
}
