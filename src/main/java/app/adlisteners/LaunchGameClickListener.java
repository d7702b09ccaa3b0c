/*
 * A dialog button handler that tries to open one hard-coded app package and then finishes the
 * activity. It first checks that the package is installed, then that it is enabled. Only if both
 * hold does it launch the package's launch intent; otherwise it shows a short toast.
 */
package app.adlisteners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.cynera.aot.ui.DetailBehaviorActivity;

public class LaunchGameClickListener implements
        android.content.DialogInterface.OnClickListener {
    public final DetailBehaviorActivity activity;

    public LaunchGameClickListener(DetailBehaviorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Context context = this.activity;

        // Starts false, so the launch happens only when getApplicationInfo succeeds and reports
        // the app as enabled.
        boolean enabled = false;
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            // This call is used only as an existence test. NameNotFoundException means the package
            // is absent, which selects the "not installed" toast.
            packageManager.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo("com.mojang.minecraftpe", 0);
                // An installed app can still be disabled and then cannot start, so enabled is
                // checked separately; a failed lookup leaves enabled false.
                if (applicationInfo != null) {
                    enabled = applicationInfo.enabled;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (enabled) {
                // getLaunchIntentForPackage looks up the package's main launcher activity.
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(
                        "com.mojang.minecraftpe"));
            } else {
                Toast.makeText(context, "Minecraft app is not enabled.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(context, "Minecraft app is not installed.", Toast.LENGTH_SHORT).show();
        }

        // Runs after whichever branch was taken, so pressing the button leaves this activity
        // whether or not the launch happened.
        activity.finish();
    }
}
