package app.adlisteners;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.ListMapActivity;

import adhelper.AdMobLoader;
import adhelper.AdNetworkLoader;
import config.AdConfig;

import java.util.Objects;

/**
 * On a failed load, either tries the network named in AdConfig.adNetwork or falls back to the
 * activity's banner loader.
 */
public class ListMapAdListener extends AdListener {
    public final ListMapActivity activity;

    public ListMapAdListener(ListMapActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        RelativeLayout adNetworkView = this.activity.findViewById(R.id.layAds);
        FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
        // Only the exact, case-sensitive "NO" takes the network branch; any other value goes to
        // loadBannerAd. A null adsEnabled throws here.
        if (AdConfig.adsEnabled.equals("NO")) {
            String str = AdConfig.adNetwork;
            // A null network name throws; an unrecognised name matches no case and loads nothing.
            Objects.requireNonNull(str);
            switch (str) {
                // The AdMob cases fill the frame placeholder; every other network gets the layAds
                // layout. STARTAPP is the only one passed no app key.
                case "GAD":
                    AdMobLoader.loadBanner(this.activity, AdConfig.adNetwork, AdConfig.adUnitId, frameLayout, AdConfig.adSize, AdConfig.placementId);
                    return;
                case "IRON":
                    AdNetworkLoader.loadIronSource(this.activity, adNetworkView, AdConfig.adUnitId, AdConfig.appKey, AdConfig.placementId);
                    return;
                case "ADMOB":
                    AdMobLoader.load(this.activity, AdConfig.adNetwork, AdConfig.adUnitId, frameLayout, AdConfig.adSize, AdConfig.placementId, AdConfig.interstitialAdId, AdConfig.nativeAdId, AdConfig.appOpenAdId, AdConfig.rewardedAdId, AdConfig.testDeviceId);
                    return;
                case "MOPUB":
                    AdNetworkLoader.loadMopub(this.activity, adNetworkView, AdConfig.adUnitId, AdConfig.appKey, AdConfig.placementId);
                    return;
                case "UNITY":
                    AdNetworkLoader.loadUnity(this.activity, adNetworkView, AdConfig.adUnitId, AdConfig.appKey, AdConfig.placementId);
                    return;
                case "APPLOVIN-D":
                    AdNetworkLoader.loadAppLovinD(this.activity, adNetworkView, AdConfig.adUnitId, AdConfig.appKey, AdConfig.placementId);
                    return;
                case "APPLOVIN-M":
                    AdNetworkLoader.loadAppLovinM(this.activity, adNetworkView, AdConfig.adUnitId, AdConfig.appKey, AdConfig.placementId);
                    return;
                case "FACEBOOK":
                    AdNetworkLoader.loadFacebook(this.activity, adNetworkView, AdConfig.adUnitId, AdConfig.appKey, AdConfig.placementId);
                    return;
                case "STARTAPP":
                    AdNetworkLoader.loadStartApp(this.activity, adNetworkView, AdConfig.adUnitId, AdConfig.placementId);
                    return;
                default:
                    return;
            }
        } else {
            this.activity.loadBannerAd();
        }
    }
}
