/*
 * Wires the four catalog buttons to their screens, then in onCreate loads one ad chosen by
 * AdConfig.adNetwork and nativeBannerMode, starts the in-app update check and requests a review
 * flow. On the Facebook native banner path, loadNativeBannerAd inflates the layout and starts the
 * load with this activity as the listener. onAdLoaded then attaches that layout once and fills it
 * through populateAdView. The fields carry the banner's container, layout and ad between those
 * calls, and the update and review managers are kept for the listeners that are handed this
 * activity.
 */
package com.cynera.aot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdMobLoader;
import ads.AdNetworkLoader;
import ads.AdRequestFactory;
import ads.AdmobVideoConfigurer;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.util.ArrayList;
import java.util.List;

import adconfig.AdConfig;
import adstate.AdRuntimeState;

import app.adlisteners.InAppRequestFailureListener;
import app.adlisteners.MainAdListener;
import app.adlisteners.MainClickListener;
import app.adlisteners.MainDismissClickListener;
import app.adlisteners.MainExitClickListener;
import app.adlisteners.MainNativeAdListener;
import app.adlisteners.MainSuccessListener;
import app.adlisteners.ReviewCompleteListener;

/**
 * Main screen: one button for each catalog, the ad that AdConfig names, the in-app update check
 * and the review request.
 */
public class MainActivity extends AppCompatActivity implements NativeAdListener {

    public AppUpdateManager appUpdateManager;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    public NativeAd nativeAd;
    /**
     * Set inside loadNativeBannerAd; onAdLoaded and populateAdView use it, so they rely on that
     * call having run first.
     */
    public NativeAdLayout nativeBannerAdContainer;
    public NativeBannerAd nativeBannerAd;
    public FrameLayout adChoicesContainer;
    public LinearLayout bannerAdLayout;
    /**
     * Keeps onAdLoaded from adding bannerAdLayout to the container a second time when load
     * callbacks repeat.
     */
    public boolean adViewAdded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.btn_addons, ListAddonsActivity.class);
        open(R.id.btn_maps, ListMapActivity.class);
        open(R.id.btn_skins, ListAvatarActivity2.class);
        open(R.id.btn_more, ListMoreActivity.class);

        RelativeLayout layAds = findViewById(R.id.layAds);
        FrameLayout frameAdplaceholder = findViewById(R.id.fl_adplaceholder);
        // A null adNetwork throws here, and a name that matches no case loads no ad. Only ADMOB
        // and FACEBOOK consult nativeBannerMode, and only the exact, case-sensitive YES takes
        // their native banner branch.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                if (AdConfig.nativeBannerMode.equals("YES")) {
                    AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeId);
                    builder.forNativeAd(new MainNativeAdListener(this));
                    VideoOptions videoOptions = new VideoOptions.Builder().build();
                    AdmobVideoConfigurer.configure(videoOptions, builder);
                    // Set before the request is built; its value is one of the arguments passed to
                    // AdRequestFactory.create.
                    AdRuntimeState.nativeBanner = true;
                    Bundle extra = new Bundle();
                    AdRequest request = AdRequestFactory.create(extra, "native_banner", AdRuntimeState.nativeBanner, FacebookAdapter.class, extra);
                    // Load results for this AdLoader go to MainAdListener; a loaded ad goes to
                    // MainNativeAdListener.
                    builder.withAdListener(new MainAdListener(this)).build().loadAd(request);
                } else {
                    AdMobLoader.loadAdmobNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, frameAdplaceholder, AdConfig.nativeId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                }
                break;
            case "GAD":
                AdMobLoader.loadGadNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, frameAdplaceholder, AdConfig.nativeId, AdConfig.backupBannerId);
                break;
            case "FACEBOOK":
                if (AdConfig.nativeBannerMode.equals("YES")) {
                    loadNativeBannerAd();
                } else {
                    AdNetworkLoader.loadFacebookBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                }
                break;
            case "APPLOVIN-D":
                AdNetworkLoader.loadAppLovinDiscoveryBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-M":
                AdNetworkLoader.loadAppLovinMaxBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "UNITY":
                AdNetworkLoader.loadUnityBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "STARTAPP":
                AdNetworkLoader.loadStartAppBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.backupBannerId);
                break;
            case "MOPUB":
                AdNetworkLoader.loadMopubBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "IRON":
                AdNetworkLoader.loadIronSourceBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            default:
                break;
        }

        // The update info lookup is asynchronous: MainSuccessListener handles success and
        // InAppRequestFailureListener handles failure, and both hold this activity.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new MainSuccessListener(this))
                .addOnFailureListener(new InAppRequestFailureListener(this));

        reviewManager = ReviewManagerFactory.create(this);
        // The review flow request is started on every creation; ReviewCompleteListener receives
        // its result.
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this));
    }

    private void open(int buttonId, final Class<?> screen) {
        // Each click starts the given screen with a plain explicit intent carrying no extras.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /**
     * Shows the prompt of a downloaded update; its RESTART button installs it.
     */
    public static void onUpdateDownloaded(MainActivity activity) {
        activity.findViewById(R.id.update_prompt).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.btn_restart).setOnClickListener(new MainClickListener(activity));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never closes the screen; leaving is
        // left to the Yes listener.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new MainExitClickListener(this))
                .setNegativeButton("No", new MainDismissClickListener(this))
                .create()
                .show();
    }

    public void loadNativeBannerAd() {
        // The container is assigned inside the call. inflate uses it only for layout parameters
        // and does not attach, so the layout stays detached until the first matching onAdLoaded.
        bannerAdLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container), false);
        adChoicesContainer = bannerAdLayout.findViewById(R.id.ad_choices_container);
        nativeBannerAd = new NativeBannerAd(this, AdConfig.facebookNativeBannerId);
        // Runs before the ad has loaded, so the texts may still be empty; onAdLoaded fills the
        // views again once content arrives.
        populateAdView(nativeBannerAd, bannerAdLayout);
        // MediaCacheFlag.ALL asks the SDK to cache the ad's media, and load callbacks come back to
        // this activity's NativeAdListener methods.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(this)
                        .build());
    }

    public final void populateAdView(NativeBannerAd nativeBannerAd, View adView) {
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is registered as clickable.
        clickableViews.add(nativeAdCallToAction);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        ImageView iconView = adView.findViewById(R.id.image_view_icon_view);
        // The icon is drawn by the SDK's MediaView, so the plain ImageView is hidden.
        nativeAdIconView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        // Registers the whole container as the ad view; onAdLoaded calls unregisterView before
        // this runs again.
        nativeBannerAd.registerViewForInteraction(nativeBannerAdContainer, nativeAdIconView, clickableViews);
        sponsoredLabel.setText(R.string.sponsored);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the current nativeBannerAd, such as one replaced by a
        // later load, are ignored.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        if (!adViewAdded) {
            adViewAdded = true;
            nativeBannerAdContainer.addView(bannerAdLayout);
        }
        // Drops the earlier registration so populateAdView can register the views afresh.
        nativeBannerAd.unregisterView();
        // An ad that is not loaded or is already invalidated leaves the layout attached but
        // unpopulated.
        if (!nativeBannerAd.isAdLoaded() || nativeBannerAd.isAdInvalidated()) {
            return;
        }
        AdOptionsView adChoicesView = new AdOptionsView(this, nativeBannerAd, nativeBannerAdContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
        // Clearing first keeps a single choices view when onAdLoaded runs more than once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);
        populateAdView(nativeBannerAd, bannerAdLayout);
    }

    /**
     * Load errors are ignored: the container stays empty and no other network is tried.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * Clicks, impressions and media downloads need no handling here; the interface requires these
     * methods.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
