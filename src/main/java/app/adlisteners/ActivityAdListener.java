/*
 * Starts a replacement load when a Google ad fails to load in ListAvatarActivity2. If
 * AdConfig.nativeBannerMode is "NO", the provider string in AdConfig.adNetwork selects one loader
 * call, which gets either the banner container or the native placeholder, plus the primary and
 * backup ids from AdConfig. Any other mode sends control back to the activity's own loadBannerAd.
 * Every setting is read from static AdConfig fields at the moment of failure, so values changed
 * after the listener is built still apply.
 */
package app.adlisteners;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.ListAvatarActivity2;

import ads.AdNetworkLoader;
import ads.AdMobLoader;
import adconfig.AdConfig;

/**
 * On a failed load, starts a load from the provider named in AdConfig.adNetwork, or hands back
 * to the activity.
 */
public class ActivityAdListener extends AdListener {
    /**
     * Activity whose views receive the replacement ad and whose loadBannerAd is the fallback; the
     * listener holds it for its whole lifetime.
     */
    public final ListAvatarActivity2 activity;
    public ActivityAdListener(ListAvatarActivity2 listAvatarActivity) {
        activity = listAvatarActivity;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Both containers are looked up on every failure, although each branch uses only one:
        // banner providers fill layAds and the two native branches fill fl_adplaceholder.
        RelativeLayout adView = activity.findViewById(R.id.layAds);
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // nativeBannerMode must be non-null. Only "NO" takes the provider switch; any other value calls
        // the activity's loadBannerAd.
        if(AdConfig.nativeBannerMode.equals("NO")){
            // adNetwork must be non-null. A value matching no case loads nothing and leaves the
            // ad slots as they are.
            switch (AdConfig.adNetwork) {
                case "IRON":
                    AdNetworkLoader.loadIronSourceBanner(activity, adView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "MOPUB":
                    AdNetworkLoader.loadMopubBanner(activity, adView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "APPLOVIN-D":
                    AdNetworkLoader.loadAppLovinDiscoveryBanner(activity, adView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "APPLOVIN-M":
                    AdNetworkLoader.loadAppLovinMaxBanner(activity, adView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "UNITY":
                    AdNetworkLoader.loadUnityBanner(activity, adView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "FACEBOOK":
                    AdNetworkLoader.loadFacebookBanner(activity, adView, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "GAD":
                    // The native branches pass adNetwork itself as the first network and use
                    // nativeId instead of bannerId, with backupBannerId as the backup id.
                    AdMobLoader.loadGadNative(activity, AdConfig.adNetwork, AdConfig.backupAdNetwork, frameLayout, AdConfig.nativeId, AdConfig.backupBannerId);
                    break;
                case "ADMOB":
                    AdMobLoader.loadAdmobNative(activity, AdConfig.adNetwork, AdConfig.backupAdNetwork, frameLayout, AdConfig.nativeId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                    break;
                case "STARTAPP":
                    // StartApp is the one banner call that gets no primary bannerId, only the
                    // backup network and the backup id.
                    AdNetworkLoader.loadStartAppBanner(activity, adView, AdConfig.backupAdNetwork, AdConfig.backupBannerId);
                    break;
            }
        }else{
            // Hands the retry back to the activity, so under a mode other than "NO" none of the
            // providers listed here is tried.
            activity.loadBannerAd();
        }
    }
}
