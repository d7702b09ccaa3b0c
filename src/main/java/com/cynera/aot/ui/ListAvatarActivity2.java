/*
 * Shows a two-column grid of avatars whose list comes from an HTTP request, with a search box that
 * filters the grid and one ad placement picked from the configured network. onCreate does the work
 * in order. It sets up the grid, shows a progress dialog and queues a Volley GET whose response
 * and error listeners receive this activity and that dialog. It then starts the ad load for
 * AdConfig.adNetwork and wires the search box. For the Facebook native banner, loadBannerAd builds
 * the view and starts the load, onAdLoaded attaches and fills it, and onDestroy cancels the
 * request, closes the dialog and destroys the banner.
 */
package com.cynera.aot.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdmobVideoConfigurer;
import ads.AdMobLoader;
import ads.AdNetworkLoader;
import ads.AdRequestFactory;

import adapters.AvatarAdapter;
import adapters.AvatarFilter;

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

import adconfig.AdConfig;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import app.adlisteners.SkinListResponseListener;
import app.adlisteners.SkinErrorListener;
import app.adlisteners.SkinNativeAdListener;
import app.adlisteners.SkinAdListener;

import models.Avatar;

import adstate.AdRuntimeState;

/**
 * The activity is itself the Facebook NativeAdListener, so the callbacks below receive only the
 * load started in loadBannerAd through withAdListener(this).
 */
public class ListAvatarActivity2 extends AppCompatActivity implements NativeAdListener {
    public RecyclerView recyclerView;
    public AvatarAdapter adapter;
    public ArrayList<Avatar> items;
    public NativeAd nativeAd;
    /**
     * adUnitView, adChoicesContainer, nativeAdContainer and bannerAd are assigned only in
     * loadBannerAd, so they stay null on every other ad path; onAdLoaded returns early while
     * bannerAd is null.
     */
    public LinearLayout adUnitView;
    public FrameLayout adChoicesContainer;
    public NativeAdLayout nativeAdContainer;
    public NativeBannerAd bannerAd;
    /**
     * Keeps adUnitView from being added to nativeAdContainer a second time when onAdLoaded fires
     * again for the same ad.
     */
    public boolean bannerAdAdded;
    /**
     * Both are assigned unconditionally in onCreate and used without a null check in onDestroy, so
     * onCreate must get past these assignments before the activity is destroyed.
     */
    public ProgressDialog progressDialog;
    public StringRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_avatar);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Span count 2 lays the avatars out two per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        ImageView img_back = findViewById( R.id.imgback );


        img_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        } );
        // Starts empty, and no method in this class adds to it.
        items = new ArrayList();

        // The dialog is not dismissed here. It is handed to the listeners below, together with
        // this activity.
        progressDialog = new ProgressDialog(ListAvatarActivity2.this);
        progressDialog.setMessage("Loading..."); // Setting Message
        progressDialog.show(); // Display Progress Dialog

        String url = "https://content.example/json2/skin_bonus2.json";
        // Volley delivers either the response or the error on the main thread, and only one of the
        // two listeners runs for the request.
        request = new StringRequest(Request.Method.GET, url,
                new SkinListResponseListener(ListAvatarActivity2.this, progressDialog), new SkinErrorListener(ListAvatarActivity2.this, progressDialog));

        // A fresh request queue is created for this activity and starts at once, and this request
        // is the only one added to it.
        Volley.newRequestQueue(ListAvatarActivity2.this).add(request);


        RelativeLayout layAds = (RelativeLayout) findViewById( R.id.layAds );
        FrameLayout fl_adplaceholder = (FrameLayout) findViewById( R.id.fl_adplaceholder );

        // A String switch compares with equals, so the value must match a label exactly, including
        // case and hyphens. Any other value, such as "admob", matches no case and no ad is
        // requested. A null value throws NullPointerException here.
        switch (AdConfig.adNetwork)
        {
            case "GAD":
                AdMobLoader.loadGadNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, fl_adplaceholder, AdConfig.nativeId, AdConfig.backupBannerId);

                break;
            case "IRON":
                AdNetworkLoader.loadIronSourceBanner( this ,layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "ADMOB":

                // Native banner mode is used only when the flag is exactly "YES"; any other string
                // takes the else branch.
                if (AdConfig.nativeBannerMode.equals("YES")){
                    AdLoader.Builder builder = new AdLoader.Builder(ListAvatarActivity2.this, AdConfig.nativeId);
                    builder.forNativeAd(new SkinNativeAdListener(ListAvatarActivity2.this));

                    VideoOptions videoOptions = new VideoOptions.Builder().build();
                    AdmobVideoConfigurer.configure(videoOptions, builder);
                    // AdRuntimeState.nativeBanner is shared static state. It is set before the
                    // request is built because its value is passed into AdRequestFactory.create.
                    AdRuntimeState.nativeBanner = true;
                    Bundle extras = new Bundle();
                    AdRequest request2 = AdRequestFactory.create(extras, "native_banner", AdRuntimeState.nativeBanner, FacebookAdapter.class, extras);
                    // The built AdLoader sends native ads to SkinNativeAdListener and load events
                    // to SkinAdListener, and both are given this activity.
                    AdLoader adLoader = builder.withAdListener(new SkinAdListener(ListAvatarActivity2.this)).build();
                    adLoader.loadAd(request2);}
                else {
                    AdMobLoader.loadAdmobNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, fl_adplaceholder, AdConfig.nativeId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);

                }
                break;
            case "MOPUB":
                AdNetworkLoader.loadMopubBanner( ListAvatarActivity2.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "UNITY":
                AdNetworkLoader.loadUnityBanner( ListAvatarActivity2.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "APPLOVIN-D":
                AdNetworkLoader.loadAppLovinDiscoveryBanner( ListAvatarActivity2.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "APPLOVIN-M":
                AdNetworkLoader.loadAppLovinMaxBanner( ListAvatarActivity2.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "FACEBOOK":

                // Only this branch goes through this activity's own NativeAdListener callbacks;
                // the other Facebook path is handled by AdNetworkLoader.
                if (AdConfig.nativeBannerMode.equals("YES")){
                    loadBannerAd();
                }
                else {
                    AdNetworkLoader.loadFacebookBanner( ListAvatarActivity2.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                }


                break;
            case "STARTAPP":
                // Unlike the other banner loaders, this call takes no primary bannerId, only the
                // backup id.
                AdNetworkLoader.loadStartAppBanner( ListAvatarActivity2.this, layAds, AdConfig.backupAdNetwork, AdConfig.backupBannerId);

                break;
        }
        EditText search = (EditText) findViewById(R.id.edt_search_text);

        // Each text change builds a new AvatarFilter from the adapter field as it is at that
        // moment, so the field is read while the user types, not captured here.
        search.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank input such as three spaces is passed on as an empty string. Otherwise the
                // untrimmed text is passed, so "  ab" and "ab" reach the filter as different
                // strings.
                if (s.toString().trim().length() == 0) {
                    new AvatarFilter(adapter).filter("");
                } else {
                    new AvatarFilter(adapter).filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


        /**
         * Fills the native banner layout from the ad's text fields, shows the MediaView icon and
         * hides the ImageView icon, and registers only the call-to-action button as clickable. It
         * runs twice: once from loadBannerAd before the ad has loaded, and again from onAdLoaded
         * after unregisterView, when the loaded ad's data is available.
         */
        public final void populateAdView(NativeBannerAd nativeBannerAd, View adView) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row, so the layout does not
        // shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());


        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Create a native ad icon
        MediaView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        ImageView imageViewIcon =  adView.findViewById(R.id.image_view_icon_view);
        nativeAdIcon.setVisibility(View.VISIBLE);
        imageViewIcon.setVisibility(View.GONE);
        // nativeAdContainer is passed as the ad view, so loadBannerAd must assign that field
        // before the first call here.
        nativeBannerAd.registerViewForInteraction(nativeAdContainer,nativeAdIcon, clickableViews);

        sponsoredLabel.setText(R.string.sponsored);
    }
    /**
     * The layout is inflated with attachToRoot false. onAdLoaded attaches it later, so an ad that
     * never loads leaves the container empty.
     */
    public void loadBannerAd(){
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the native ad view to your activity layout
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        adUnitView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdContainer, false);
        adChoicesContainer = (FrameLayout) adUnitView.findViewById(R.id.ad_choices_container);

        // Because onAdLoaded compares the ad by reference with this field, replacing bannerAd
        // makes it ignore callbacks from any earlier ad object.
        bannerAd = new NativeBannerAd(this, AdConfig.facebookNativeBannerId);
        populateAdView(bannerAd, adUnitView);
        // Request an ad with this activity as listener
        bannerAd.loadAd(
                bannerAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(this)
                        .build());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Native ad failed to load
    }

    /**
     * The steps run in a fixed order: attach the view once, drop the previous registration, check
     * the ad is still usable, swap in a fresh AdChoices view, and only then fill and register the
     * view again.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Ignore callbacks for any ad other than the current one
        if (bannerAd == null || bannerAd != ad) {
            return;
        }
        // Add adUnitView to the container if it wasn't already added
        if (!bannerAdAdded) {
            bannerAdAdded = true;
            nativeAdContainer.addView(adUnitView);
        }
        // Unregister last ad
        bannerAd.unregisterView();

        if (!bannerAd.isAdLoaded() || bannerAd.isAdInvalidated()) {
            // Ad was loaded but is now invalidated so just exit
            return;
        }
        // Per the Audience Network API, the last argument 20 is the AdChoices icon size in dp,
        // laid out horizontally.
        AdOptionsView adOptionsView =
                new AdOptionsView(
                        this, bannerAd, nativeAdContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
        // Add the AdOptionsView
        adChoicesContainer.removeAllViews();
        // The removeAllViews call just before this keeps a repeated load from stacking a second
        // AdOptionsView in the container.
        adChoicesContainer.addView(adOptionsView);

        // Register the native ad view and its views to be tracked.
        populateAdView(bannerAd, adUnitView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
    }

    @Override
    public void onDestroy() {
        // A list still loading is dropped with the screen: its callbacks never run and its dialog
        // closes.
        request.cancel();
        progressDialog.dismiss();
        // bannerAd is non-null only when the Facebook native banner path ran in onCreate.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
