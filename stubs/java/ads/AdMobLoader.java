/*
 * Stand-in for the AdMob and Google Ad Manager native loaders, whose SDK is not served here: each
 * load puts one plain view naming the network and the unit id into the given layout.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdMobLoader {
    public static void loadAdmobNative(Activity activity, String adNetwork, String backupAdNetwork, FrameLayout placeholder, String nativeId, String backupBannerId,
                                       String extra1, String extra2, String extra3, String extra4, String extra5) {
        AdNetworkLoader.show(activity, placeholder, "ADMOB native", nativeId);
    }

    public static void loadGadNative(Activity activity, String adNetwork, String backupAdNetwork, FrameLayout placeholder, String nativeId, String backupBannerId) {
        AdNetworkLoader.show(activity, placeholder, "GAD native", nativeId);
    }
}
