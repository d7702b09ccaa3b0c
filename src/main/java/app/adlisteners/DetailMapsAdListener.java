package app.adlisteners;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.DetailMapsActivity;

import ads.AdMobLoader;
import ads.AdNetworkLoader;
import adconfig.AdConfig;

/**
 * When the banner fails to load, falls back to another ad source chosen from AdConfig.
 */
public class DetailMapsAdListener extends AdListener {
    private final DetailMapsActivity activity;

    public DetailMapsAdListener(DetailMapsActivity detailMapsActivity) {
        this.activity = detailMapsActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Config is read at failure time, so AdConfig changes made after construction take effect.
        final String adType = AdConfig.adNetwork;
        final String adUnitId = AdConfig.backupAdNetwork;
        final String nativeAdUnitId = AdConfig.nativeId;
        final String showExitAd = AdConfig.backupBannerId;
        RelativeLayout layAds = activity.findViewById(R.id.layAds);
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // nativeBannerMode must be non-null; the match is exact and case-sensitive, and any value
        // other than "NO" calls loadBannerAd instead.
        if (AdConfig.nativeBannerMode.equals("NO")) {
            // A null adType throws here; an unrecognised type loads nothing.
            switch (adType) {
                case "FACEBOOK":
                    AdNetworkLoader.loadFacebookBanner(activity, layAds, adUnitId, AdConfig.bannerId, showExitAd);
                    return;
                case "APPLOVIN-D":
                    AdNetworkLoader.loadAppLovinDiscoveryBanner(activity, layAds, adUnitId, AdConfig.bannerId, showExitAd);
                    return;
                case "STARTAPP":
                    // StartApp is the only network loaded without the secondary unit id.
                    AdNetworkLoader.loadStartAppBanner(activity, layAds, adUnitId, showExitAd);
                    return;
                case "MOPUB":
                    AdNetworkLoader.loadMopubBanner(activity, layAds, adUnitId, AdConfig.bannerId, showExitAd);
                    return;
                case "IRON":
                    AdNetworkLoader.loadIronSourceBanner(activity, layAds, adUnitId, AdConfig.bannerId, showExitAd);
                    return;
                case "UNITY":
                    AdNetworkLoader.loadUnityBanner(activity, layAds, adUnitId, AdConfig.bannerId, showExitAd);
                    return;
                case "APPLOVIN-M":
                    AdNetworkLoader.loadAppLovinMaxBanner(activity, layAds, adUnitId, AdConfig.bannerId, showExitAd);
                    return;
                case "GAD":
                    // GAD and ADMOB render into the fl_adplaceholder frame; every other network
                    // uses layAds.
                    AdMobLoader.loadGadNative(activity, adType, adUnitId, frameLayout, nativeAdUnitId, showExitAd);
                    return;
                case "ADMOB":
                    AdMobLoader.loadAdmobNative(activity, adType, adUnitId, frameLayout, nativeAdUnitId, showExitAd,
                            AdConfig.admobExtra1, AdConfig.admobExtra2,
                            AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                    return;
                default:
                    return;
            }
        } else {
            activity.loadBannerAd();
        }
    }
}
