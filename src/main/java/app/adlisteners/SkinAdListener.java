package app.adlisteners;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.ListAvatarActivity2;

import ads.BannerAdLoader;
import ads.NativeAdLoader;
import config.AdConfig;

/**
 * On a failed load, starts a load from the provider named in AdConfig.selectedAds, or hands back
 * to the activity.
 */
public class SkinAdListener extends AdListener {
    public final ListAvatarActivity2 activity;
    public SkinAdListener(ListAvatarActivity2 listAvatarActivity) {
        activity = listAvatarActivity;
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        RelativeLayout adView = activity.findViewById(R.id.layAds);
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // switchAds must be non-null. Only "NO" takes the provider switch; any other value calls
        // the activity's loadBannerAd.
        if(AdConfig.switchAds.equals("NO")){
            // selectedAds must be non-null. A value matching no case loads nothing and leaves the
            // ad slots as they are.
            switch (AdConfig.selectedAds) {
                case "IRON":
                    BannerAdLoader.loadIron(activity, adView, AdConfig.mainAdId, AdConfig.bannerAdId, AdConfig.backupAdId);
                    break;
                case "MOPUB":
                    BannerAdLoader.loadMopub(activity, adView, AdConfig.mainAdId, AdConfig.bannerAdId, AdConfig.backupAdId);
                    break;
                case "APPLOVIN-D":
                    BannerAdLoader.loadApplovinD(activity, adView, AdConfig.mainAdId, AdConfig.bannerAdId, AdConfig.backupAdId);
                    break;
                case "APPLOVIN-M":
                    BannerAdLoader.loadApplovinM(activity, adView, AdConfig.mainAdId, AdConfig.bannerAdId, AdConfig.backupAdId);
                    break;
                case "UNITY":
                    BannerAdLoader.loadUnity(activity, adView, AdConfig.mainAdId, AdConfig.bannerAdId, AdConfig.backupAdId);
                    break;
                case "FACEBOOK":
                    BannerAdLoader.loadFacebook(activity, adView, AdConfig.mainAdId, AdConfig.bannerAdId, AdConfig.backupAdId);
                    break;
                case "GAD":
                    // "GAD" and "ADMOB" fill the fl_adplaceholder frame with a native ad; every
                    // other case loads a banner into layAds.
                    NativeAdLoader.loadGad(activity, AdConfig.selectedAds, AdConfig.mainAdId, frameLayout, AdConfig.nativeAdId, AdConfig.backupAdId);
                    break;
                case "ADMOB":
                    NativeAdLoader.loadAdmob(activity, AdConfig.selectedAds, AdConfig.mainAdId, frameLayout, AdConfig.nativeAdId, AdConfig.backupAdId, AdConfig.admobOption1, AdConfig.admobOption2, AdConfig.admobOption3, AdConfig.admobOption4, AdConfig.admobOption5);
                    break;
                case "STARTAPP":
                    // This case passes only the main and backup ids, with no banner id.
                    BannerAdLoader.loadStartapp(activity, adView, AdConfig.mainAdId, AdConfig.backupAdId);
                    break;
            }
        }else{
            activity.loadBannerAd();
        }
    }
}
