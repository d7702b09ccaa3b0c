/*
 * Stand-in for the banner loaders of the ad networks (Facebook, MoPub, Unity, IronSource, AppLovin,
 * StartApp), whose SDKs are not served here: each load puts one plain view naming the network and
 * the unit id into the given layout, so a run shows where the banner went.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdNetworkLoader {
    static void show(Activity activity, ViewGroup layout, String network, String unitId) {
        TextView view = new TextView(activity);
        view.setText(network + " " + unitId);
        layout.removeAllViews();
        layout.addView(view);
    }

    public static void loadFacebookBanner(Activity activity, RelativeLayout layAds, String backupAdNetwork, String bannerId, String backupBannerId) {
        show(activity, layAds, "FACEBOOK banner", bannerId);
    }

    public static void loadMopubBanner(Activity activity, RelativeLayout layAds, String backupAdNetwork, String bannerId, String backupBannerId) {
        show(activity, layAds, "MOPUB banner", bannerId);
    }

    public static void loadUnityBanner(Activity activity, RelativeLayout layAds, String backupAdNetwork, String bannerId, String backupBannerId) {
        show(activity, layAds, "UNITY banner", bannerId);
    }

    public static void loadIronSourceBanner(Activity activity, RelativeLayout layAds, String backupAdNetwork, String bannerId, String backupBannerId) {
        show(activity, layAds, "IRON banner", bannerId);
    }

    public static void loadAppLovinDiscoveryBanner(Activity activity, RelativeLayout layAds, String backupAdNetwork, String bannerId, String backupBannerId) {
        show(activity, layAds, "APPLOVIN-D banner", bannerId);
    }

    public static void loadAppLovinMaxBanner(Activity activity, RelativeLayout layAds, String backupAdNetwork, String bannerId, String backupBannerId) {
        show(activity, layAds, "APPLOVIN-M banner", bannerId);
    }

    public static void loadStartAppBanner(Activity activity, RelativeLayout layAds, String backupAdNetwork, String backupBannerId) {
        show(activity, layAds, "STARTAPP banner", backupBannerId);
    }
}
