/*
 * Shows one addon from the shared AddonsAdapter.addonList, chosen by the position index, with its
 * title, a preview page in a WebView and buttons that download its zip and pack files on
 * background threads. onCreate resolves the index, creates the pack and app folders on external
 * storage, then picks a banner or native ad loader by the static AdConfig.adNetwork string. On the
 * Facebook native banner path the activity is its own NativeAdListener: loadNativeBannerAd
 * inflates the layout and starts a load, and onAdLoaded attaches and fills the view.
 * showInterstitialAd is static and reads and updates shared AdConfig state.
 */
package com.cynera.aot.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdMobLoader;
import ads.AdNetworkLoader;
import ads.AdRequestFactory;
import ads.AdmobVideoConfigurer;
import ads.InterstitialAdShower;

import com.aliendroid.alienads.AlienOpenAds;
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
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapters.AddonsAdapter;
import adconfig.AdConfig;
import adstate.AdRuntimeState;

import app.adlisteners.AddonZipSaveTask;
import app.adlisteners.BehaviorPackDownloadTask;
import app.adlisteners.DetailAdListener;
import app.adlisteners.DetailNativeAdListener;
import app.adlisteners.ResourcePackDownloadTask;

public class DetailBehaviorActivity extends AppCompatActivity implements NativeAdListener {

    /**
     * Index used when neither the intent nor saved state supplies one.
     */
    public static final int defaultPosition = 0;
    /**
     * Index into AddonsAdapter.addonList; the title, preview and both button handlers read the
     * list at this index, so it must be a valid index or List.get throws
     * IndexOutOfBoundsException.
     */
    public int position = 0;

    /**
     * Only assigned in onCreate in this class; they are public, so code holding the activity can
     * read them.
     */
    public File behaviorPacksDir;
    public File resourcePacksDir;
    public File appFolder;

    public WebView webView;
    public NativeAd nativeAd;
    /**
     * Facebook native banner state, set up by loadNativeBannerAd and used by onAdLoaded and
     * populateAdView; adViewAdded makes sure bannerAdLayout is added to the container only once
     * across repeated loads.
     */
    public NativeAdLayout nativeBannerAdContainer;
    public NativeBannerAd nativeBannerAd;
    public FrameLayout adChoicesContainer;
    public LinearLayout bannerAdLayout;
    public boolean adViewAdded;

    /**
     * Shows a full-screen ad on the network named by AdConfig.adNetwork, passing along the backup
     * network and backup id; an unknown name does nothing, and a null name throws
     * NullPointerException from the string switch.
     */
    public static void showInterstitialAd(DetailBehaviorActivity context){

        switch (AdConfig.adNetwork) {
            case "ADMOB":
                // openAdMode YES shows an app-open ad and then loads one; NO shows an
                // interstitial; MIX alternates the two; any other value shows nothing.
                if (AdConfig.openAdMode.equals("YES")) {
                    AlienOpenAds.ShowOpen(context);
                    AlienOpenAds.LoadOpenAds(AdConfig.openAdId);
                } else if (AdConfig.openAdMode.equals("NO")){
                    InterstitialAdShower.showAdmob(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0,AdConfig.admobExtra1,AdConfig.admobExtra2,AdConfig.admobExtra3,AdConfig.admobExtra4,AdConfig.admobExtra5);
                } else if (AdConfig.openAdMode.equals("MIX")){
                    // showOpenAdNext lives in AdConfig, so the alternation is shared by all code
                    // using it: with the flag true an open ad is shown and the flag cleared, then
                    // the next call shows an interstitial and sets it again.
                    if (AdConfig.showOpenAdNext) {
                        AlienOpenAds.ShowOpen(context);
                        AlienOpenAds.LoadOpenAds(AdConfig.openAdId);
                        AdConfig.showOpenAdNext = false;

                    } else {
                        InterstitialAdShower.showAdmob(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0,AdConfig.admobExtra1,AdConfig.admobExtra2,AdConfig.admobExtra3,AdConfig.admobExtra4,AdConfig.admobExtra5);
                        AdConfig.showOpenAdNext = true;

                    }
                }
                break;
            case "GAD":
                InterstitialAdShower.showGad(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "FACEBOOK":
                InterstitialAdShower.showFacebook(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "UNITY":
                InterstitialAdShower.showUnity(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "APPLOVIN-D":
                InterstitialAdShower.showApplovinDiscovery(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "APPLOVIN-M":
                InterstitialAdShower.showApplovinMax(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "STARTAPP":
                InterstitialAdShower.showStartApp(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "MOPUB":
                InterstitialAdShower.showMopub(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "IRON":
                InterstitialAdShower.showIronSource(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            default:
                break;
        }



    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the current nativeBannerAd, such as one replaced
        // by a later call to loadNativeBannerAd.
        if(nativeBannerAd == null || nativeBannerAd != ad){
            return;
        }

        // The layout is added only on the first matching load; adding a view that already has a
        // parent throws IllegalStateException.
        if (!adViewAdded){
            adViewAdded = true;
            nativeBannerAdContainer.addView(bannerAdLayout);
        }

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Stops here if the ad is not loaded or has been invalidated, leaving the layout in the
        // container with its previous binding removed.
        if(!nativeBannerAd.isAdLoaded() || nativeBannerAd.isAdInvalidated()){
            return;
        }

        // The ad choices view is rebuilt on each load; clearing its container first keeps a single
        // such view rather than stacking them.
        AdOptionsView adChoicesView = new AdOptionsView(this, nativeBannerAd,
                nativeBannerAdContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);

        populateAdView(nativeBannerAd, bannerAdLayout);
    }

    /**
     * Load errors are ignored, so if no load has succeeded yet the container stays without the ad
     * layout.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    /**
     * Fills the title, social context, call-to-action and sponsored label from the ad, shows the
     * MediaView icon and hides the plain ImageView, then registers only the call-to-action button
     * as clickable with the container as the ad view. The given layout must contain all these ids,
     * or findViewById returns null and the next setter throws NullPointerException.
     */
    public final void populateAdView(NativeBannerAd nativeBannerAd, View adView){

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Create native UI using the ad metadata.
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        ImageView iconView = adView.findViewById(R.id.image_view_icon_view);
        nativeAdIconView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);

        // Binds the icon and the clickable views to this ad; onAdLoaded unregisters the previous
        // binding before calling here again.
        nativeBannerAd.registerViewForInteraction(nativeBannerAdContainer, nativeAdIconView, clickableViews);

        sponsoredLabel.setText(R.string.sponsored);
    }

    /**
     * Inflates the banner layout without attaching it (attachToRoot false), creates the ad with
     * the configured placement id, fills the views once, and requests the ad with all media cached
     * and this activity as listener; the layout reaches the screen only when onAdLoaded adds it.
     */
    public void loadNativeBannerAd(){

        LayoutInflater inflater = LayoutInflater.from(this);
        // The container is assigned inside the inflate call, so nativeBannerAdContainer is set
        // before any onAdLoaded callback can use it.
        bannerAdLayout = (LinearLayout)inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container), false);
        adChoicesContainer = bannerAdLayout.findViewById(R.id.ad_choices_container);

        nativeBannerAd = new NativeBannerAd(this, AdConfig.facebookNativeBannerId);
        populateAdView(nativeBannerAd, bannerAdLayout);

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(this)
                        .build());

    }

    /**
     * Order matters: the layout is set before any findViewById, the index is resolved before
     * anything reads the list, and the ad container views are looked up before the network switch
     * passes them on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin_add_map);

        // Intent extras win over saved state. An intent keeps its extras across recreation, so
        // saved state is read only when the intent has no extras at all. Extras lacking "position"
        // give 0; with neither source the index is defaultPosition.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
                position = defaultPosition;
        }
        // On API 30 (R) and above the folders go under the public Documents directory, e.g.
        // Documents/games/com.mojang/behavior_packs/; below it they go under the external storage
        // root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            behaviorPacksDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/games/com.mojang/behavior_packs/");
        } else {
            behaviorPacksDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/behavior_packs/");
        }
        // Membuat folder jika belum ada
        if (!behaviorPacksDir.exists()) {
            behaviorPacksDir.mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resourcePacksDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/games/com.mojang/resource_packs/");
        } else {
            resourcePacksDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/resource_packs/");
        }
        // Membuat folder jika belum ada
        if (!resourcePacksDir.exists()) {
            resourcePacksDir.mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The app folder is named after the app_name string resource.
            appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/"+getString(R.string.app_name));
        } else {
            appFolder = new File(Environment.getExternalStorageDirectory() + "/"+getString(R.string.app_name));
        }

        // Membuat folder jika belum ada
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }
        // layAds receives the banner loaders and frameAdplaceholder the AdMob and GAD native
        // loaders.
        RelativeLayout layAds = findViewById(R.id.layAds);
        FrameLayout frameAdplaceholder = findViewById(R.id.fl_adplaceholder);


        // Picks the ad loader by AdConfig.adNetwork; an unknown name loads nothing.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                // With nativeBannerMode YES an AdMob native loader is built here with this
                // activity's own listeners; otherwise AdMobLoader loads into frameAdplaceholder
                // with the backup network and ids.
                if (AdConfig.nativeBannerMode.equals("YES")) {

                    AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeId);
                    builder.forNativeAd(new DetailNativeAdListener(this));

                    VideoOptions videoOptions = new VideoOptions.Builder().build();

                    AdmobVideoConfigurer.configure(videoOptions, builder);

                    // The flag is set true before the request is built and that value is passed to
                    // AdRequestFactory along with the Facebook adapter class; the one Bundle is
                    // given as both bundle arguments.
                    AdRuntimeState.nativeBanner = true;
                    Bundle extra = new Bundle();
                    AdRequest request = AdRequestFactory.create(extra, "native_banner", AdRuntimeState.nativeBanner, FacebookAdapter.class, extra);
                    builder.withAdListener(new DetailAdListener(this)).build().loadAd(request);

                } else {
                    AdMobLoader.loadAdmobNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, frameAdplaceholder, AdConfig.nativeId, AdConfig.backupBannerId,AdConfig.admobExtra1,AdConfig.admobExtra2,AdConfig.admobExtra3,AdConfig.admobExtra4,AdConfig.admobExtra5);
                }

                break;
            case "GAD":
                AdMobLoader.loadGadNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, frameAdplaceholder, AdConfig.nativeId, AdConfig.backupBannerId);
                break;
            case "FACEBOOK":
                // Facebook with nativeBannerMode YES goes through loadNativeBannerAd and this
                // activity's NativeAdListener callbacks.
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
                // The StartApp loader is the only one here given no primary bannerId.
                AdNetworkLoader.loadStartAppBanner(this,layAds,AdConfig.backupAdNetwork,AdConfig.backupBannerId);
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

        // This button, bound to tb_download, saves the addon zip; each click opens a new progress
        // dialog and starts a new thread running AddonZipSaveTask, so repeated clicks run
        // downloads side by side.
        Button btnInstall = (Button) findViewById(R.id.tb_download);
        btnInstall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The list is read when clicked, so the current position and list contents are
                // used; a title of Colossal gives the file name /Colossal.zip.
                String urlZip = AddonsAdapter.addonList.get(position).zipUrl;
                        ProgressDialog progressDialog = new ProgressDialog(DetailBehaviorActivity.this);
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();

                Thread downloadThread = new Thread(new AddonZipSaveTask(DetailBehaviorActivity.this, urlZip, "/" + AddonsAdapter.addonList.get(position).title + ".zip", progressDialog));
                downloadThread.start();
            }
        });

        // Bound to tb_install, this button starts two downloads at once on separate threads, each
        // with its own progress dialog: the behavior pack from mcpackUrl and the resource pack
        // from secondMcpackUrl, both named from the addon title.
        Button btnDownload = (Button) findViewById(R.id.tb_install);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String urlBehavior = AddonsAdapter.addonList.get(position).mcpackUrl;
                ProgressDialog progressDialog = new ProgressDialog(DetailBehaviorActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.show();

                Thread downloadThreadMcpack = new Thread(new BehaviorPackDownloadTask(DetailBehaviorActivity.this, urlBehavior, "/" + AddonsAdapter.addonList.get(position).title + ".mcpack", progressDialog));
                downloadThreadMcpack.start();

                // This task starts right after the first without waiting, so both threads and both
                // dialogs are live together.
                String urlInstall = AddonsAdapter.addonList.get(position).secondMcpackUrl;

                ProgressDialog progressDialog1 = new ProgressDialog(DetailBehaviorActivity.this);
                progressDialog1.setMessage("Loading...");
                progressDialog1.show();

                Thread downloadThreadResourcePack = new Thread(new ResourcePackDownloadTask(DetailBehaviorActivity.this, urlInstall, "/" + AddonsAdapter.addonList.get(position).title + "..mcpack", progressDialog1));
                downloadThreadResourcePack.start();
            }
        });

        TextView txtJudul = (TextView) findViewById(R.id.txt_judul);

        // The title comes from the same list entry the buttons use.
        txtJudul.setText(AddonsAdapter.addonList.get(position).title);

        webView = (WebView) findViewById(R.id.webview);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // The page shown is the addon's previewUrl.
        webView.loadUrl(AddonsAdapter.addonList.get(position).previewUrl);

    }

    // invoked when the activity may be temporarily destroyed, save the instance state here
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // onCreate reads this back only when the launching intent has no extras.
        savedInstanceState.putInt("position", position);
    }

    /**
     * Sends the media scanner broadcast for the given uri, asking the scanner to index that file.
     */
    public void scanMediaFile(Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        DetailBehaviorActivity.this.sendBroadcast(mediaScanIntent);
    }



    /**
     * Public with a single View parameter, the signature an android:onClick layout attribute
     * needs; it closes this activity.
     */
    public void keluar(View view) {

        finish();
    }
}
