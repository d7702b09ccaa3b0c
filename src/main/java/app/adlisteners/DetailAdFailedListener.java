/*
 * Handles a failed AdMob load on the skin detail screen by choosing a replacement from the shared
 * AdConfig values. When nativeBannerMode is "NO" it hands off to the loader for the configured
 * primary network, passing the backup network and ids along. Any other mode retries through the
 * activity's own loadNativeBannerAd. It keeps no state of its own beyond the activity it was built
 * with.
 */
package app.adlisteners;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.DetailSkinActivity;

import ads.AdMobLoader;
import ads.AdNetworkLoader;
import adconfig.AdConfig;

public class DetailAdFailedListener extends AdListener {
    /**
     * The screen whose containers receive the replacement ad and whose fallback loader is called.
     */
    private final DetailSkinActivity activity;

    public DetailAdFailedListener(DetailSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // These four config values are read once, at the moment of failure, and the same copies go
        // to every branch below. bannerId and the admob extras are read straight from AdConfig
        // where they are used.
        final String adNetwork = AdConfig.adNetwork;
        final String backupAdNetwork = AdConfig.backupAdNetwork;
        final String nativeId = AdConfig.nativeId;
        final String backupBannerId = AdConfig.backupBannerId;
        // layAds receives banners from the network loaders, while fl_adplaceholder takes the GAD
        // and ADMOB native ads; both are looked up on each failure.
        RelativeLayout layAds = activity.findViewById(R.id.layAds);
        FrameLayout flAdPlace = activity.findViewById(R.id.fl_adplaceholder);
        // equals is called on the config value, so a null nativeBannerMode throws. The match is
        // exact and case-sensitive, so "no" counts as some other mode.
        if (AdConfig.nativeBannerMode.equals("NO")) {
            // A null adNetwork throws here; an unrecognised type loads nothing.
            switch (adNetwork) {
                case "MOPUB":
                    // Each banner loader gets the backup network name plus both the primary and
                    // backup banner ids.
                    AdNetworkLoader.loadMopubBanner(activity, layAds, backupAdNetwork, AdConfig.bannerId, backupBannerId);
                    return;
                case "FACEBOOK":
                    AdNetworkLoader.loadFacebookBanner(activity, layAds, backupAdNetwork, AdConfig.bannerId, backupBannerId);
                    return;
                case "IRON":
                    AdNetworkLoader.loadIronSourceBanner(activity, layAds, backupAdNetwork, AdConfig.bannerId, backupBannerId);
                    return;
                case "UNITY":
                    AdNetworkLoader.loadUnityBanner(activity, layAds, backupAdNetwork, AdConfig.bannerId, backupBannerId);
                    return;
                case "APPLOVIN-M":
                    AdNetworkLoader.loadAppLovinMaxBanner(activity, layAds, backupAdNetwork, AdConfig.bannerId, backupBannerId);
                    return;
                case "APPLOVIN-D":
                    AdNetworkLoader.loadAppLovinDiscoveryBanner(activity, layAds, backupAdNetwork, AdConfig.bannerId, backupBannerId);
                    return;
                case "STARTAPP":
                    // STARTAPP is the one banner branch that gets no primary bannerId, only the
                    // backup id.
                    AdNetworkLoader.loadStartAppBanner(activity, layAds, backupAdNetwork, backupBannerId);
                    return;
                case "GAD":
                    // The GAD and ADMOB branches load a native ad by nativeId into
                    // fl_adplaceholder instead of a banner into layAds, and they also receive the
                    // primary network name.
                    AdMobLoader.loadGadNative(activity, adNetwork, backupAdNetwork, flAdPlace, nativeId, backupBannerId);
                    return;
                case "ADMOB":
                    // Only this branch passes the five admobExtra values.
                    AdMobLoader.loadAdmobNative(activity, adNetwork, backupAdNetwork, flAdPlace, nativeId, backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                    return;
                default:
                    return;
            }
        } else {
            // Every mode other than the exact "NO" lands here, including "YES" and the empty
            // default. For example, a failure before the remote config arrives (nativeBannerMode
            // still "") retries the native banner path.
            activity.loadNativeBannerAd();
        }
    }
}
