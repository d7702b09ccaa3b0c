/*
 * Handles a failed ad load on the ListMore screen by choosing a fallback from static AdConfig
 * values. When nativeBannerMode equals "NO", the adNetwork key picks one loader from AdMobLoader
 * or AdNetworkLoader, which fills either the native placeholder or the banner layout. In every
 * other case, the activity's loadFacebookBannerAd runs instead.
 */
package app.adlisteners;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.ListMoreActivity;

import ads.AdMobLoader;
import ads.AdNetworkLoader;
import adconfig.AdConfig;

/**
 * The activity is kept for view lookups and for its own fallback loader.
 */
public class ListMoreAdListener extends AdListener {
    public final ListMoreActivity activity;

    public ListMoreAdListener(ListMoreActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Both target containers are fetched up front, although each branch uses only one of them.
        RelativeLayout adNetworkView = this.activity.findViewById(R.id.layAds);
        FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
        // Only the exact, case-sensitive "NO" takes the network branch; any other value goes to
        // the activity's loader. A null nativeBannerMode throws here.
        if (AdConfig.nativeBannerMode.equals("NO")) {
            // The switch compares with String.equals, so keys must match exactly. A null adNetwork
            // throws before any case is tested.
            switch (AdConfig.adNetwork) {
                case "GAD":
                    // The two native loaders get frameLayout and nativeId. The banner loaders get
                    // the layAds layout and bannerId. All of them get backupAdNetwork and
                    // backupBannerId.
                    AdMobLoader.loadGadNative(this.activity, AdConfig.adNetwork, AdConfig.backupAdNetwork, frameLayout, AdConfig.nativeId, AdConfig.backupBannerId);
                    return;
                case "IRON":
                    AdNetworkLoader.loadIronSourceBanner(this.activity, adNetworkView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    return;
                case "ADMOB":
                    // This loader also takes the five admobExtra values from AdConfig, passed in
                    // order.
                    AdMobLoader.loadAdmobNative(this.activity, AdConfig.adNetwork, AdConfig.backupAdNetwork, frameLayout, AdConfig.nativeId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                    return;
                case "MOPUB":
                    AdNetworkLoader.loadMopubBanner(this.activity, adNetworkView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    return;
                case "UNITY":
                    AdNetworkLoader.loadUnityBanner(this.activity, adNetworkView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    return;
                case "APPLOVIN-D":
                    AdNetworkLoader.loadAppLovinDiscoveryBanner(this.activity, adNetworkView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    return;
                case "APPLOVIN-M":
                    AdNetworkLoader.loadAppLovinMaxBanner(this.activity, adNetworkView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    return;
                case "FACEBOOK":
                    AdNetworkLoader.loadFacebookBanner(this.activity, adNetworkView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    return;
                case "STARTAPP":
                    // Only the backup ID is passed here, with no primary bannerId.
                    AdNetworkLoader.loadStartAppBanner(this.activity, adNetworkView, AdConfig.backupAdNetwork, AdConfig.backupBannerId);
                    return;
                // Keys not listed fall through to here and load nothing.
                default:
                    return;
            }
        } else {
            this.activity.loadFacebookBannerAd();
        }
    }

}
