/*
 * Dialog button handler on the maps detail screen that tries to open the Minecraft app. It checks
 * that the package is installed, then that it is enabled, and either launches it or shows a toast
 * giving the reason. The activity is finished on every path, after the launch or the toast.
 */
package app.adlisteners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.cynera.aot.ui.DetailMapsActivity;

public class MinecraftLaunchClickListener implements DialogInterface.OnClickListener {
    private final DetailMapsActivity activity;

    public MinecraftLaunchClickListener(DetailMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Context context = this.activity;
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // A NameNotFoundException here means the package is absent, leaving installed false.
            packageManager.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {}
        if (installed) {
            boolean enabled = false;
            try {
                // Enabled state is read separately, so an installed but disabled app gets its own
                // message instead of a launch.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.mojang.minecraftpe", 0);
                if (applicationInfo != null) {
                    enabled = applicationInfo.enabled;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (enabled) {
                context.startActivity(context.getPackageManager()
                        .getLaunchIntentForPackage("com.mojang.minecraftpe"));
            } else {
                Toast.makeText(context, "Minecraft app is not enabled.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Minecraft app is not installed.", Toast.LENGTH_SHORT).show();
        }
        // Runs whichever branch was taken, closing the detail screen after the launch or toast.
        this.activity.finish();
    }
}
