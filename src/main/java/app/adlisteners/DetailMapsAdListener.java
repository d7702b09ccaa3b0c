package app.adlisteners;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.DetailMapsActivity;

import app.ads.AdMobLoader;
import app.ads.AdNetworkLoader;
import app.config.AdConfig;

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
        final String adType = AdConfig.adType;
        final String adUnitId = AdConfig.adUnitId;
        final String nativeAdUnitId = AdConfig.nativeAdUnitId;
        final boolean showExitAd = AdConfig.showExitAd;
        RelativeLayout layAds = activity.findViewById(R.id.layAds);
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // nativeBannerMode must be non-null; the match is exact and case-sensitive, and any value
        // other than "NO" calls loadBannerAd instead.
        if (AdConfig.nativeBannerMode.equals("NO")) {
            // A null adType throws here; an unrecognised type loads nothing.
            switch (adType) {
                case "FACEBOOK":
                    AdNetworkLoader.loadFacebookBanner(activity, layAds, adUnitId, AdConfig.secondaryAdUnitId, showExitAd);
                    return;
                case "APPLOVIN-D":
                    AdNetworkLoader.loadAppLovinDiscoveryBanner(activity, layAds, adUnitId, AdConfig.secondaryAdUnitId, showExitAd);
                    return;
                case "STARTAPP":
                    // StartApp is the only network loaded without the secondary unit id.
                    AdNetworkLoader.loadStartAppBanner(activity, layAds, adUnitId, showExitAd);
                    return;
                case "MOPUB":
                    AdNetworkLoader.loadMopubBanner(activity, layAds, adUnitId, AdConfig.secondaryAdUnitId, showExitAd);
                    return;
                case "IRON":
                    AdNetworkLoader.loadIronSourceBanner(activity, layAds, adUnitId, AdConfig.secondaryAdUnitId, showExitAd);
                    return;
                case "UNITY":
                    AdNetworkLoader.loadUnityBanner(activity, layAds, adUnitId, AdConfig.secondaryAdUnitId, showExitAd);
                    return;
                case "APPLOVIN-M":
                    AdNetworkLoader.loadAppLovinMaxBanner(activity, layAds, adUnitId, AdConfig.secondaryAdUnitId, showExitAd);
                    return;
                case "GAD":
                    // GAD and ADMOB render into the fl_adplaceholder frame; every other network
                    // uses layAds.
                    AdMobLoader.loadGoogleAdsNative(activity, adType, adUnitId, frameLayout, nativeAdUnitId, showExitAd);
                    return;
                case "ADMOB":
                    AdMobLoader.loadAdmobNative(activity, adType, adUnitId, frameLayout, nativeAdUnitId, showExitAd,
                            AdConfig.admobKeyword1, AdConfig.admobKeyword2,
                            AdConfig.admobKeyword3, AdConfig.admobKeyword4, AdConfig.admobKeyword5);
                    return;
                default:
                    return;
            }
        } else {
            activity.loadBannerAd();
        }
    }
}
