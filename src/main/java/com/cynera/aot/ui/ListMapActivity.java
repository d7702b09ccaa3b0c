/*
 * Shows a single-column list of maps read from a JSON file bundled in the app's assets, with a
 * search box that filters the list and one ad placement picked from the configured network.
 * onCreate sets up the list and calls loadMaps, which parses the asset synchronously and attaches
 * a MapAdapter. It then starts the ad load for AdConfig.adNetwork and wires the search box. For
 * the Facebook native banner, loadBannerAd builds the view and starts the load, and onAdLoaded
 * attaches and fills it. No network request or progress dialog is involved.
 */
package com.cynera.aot.ui;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdmobVideoConfigurer;
import ads.AdRequestFactory;
import ads.AdMobLoader;
import ads.AdNetworkLoader;

import adapters.MapAdapter;
import adapters.MapFilter;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.adlisteners.ListMapNativeAdListener;
import app.adlisteners.ListMapAdListener;

import models.MapItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adstate.AdRuntimeState;

/**
 * The activity is itself the Facebook NativeAdListener, so the callbacks below receive only the
 * load that loadBannerAd starts with withAdListener(this).
 */
public class ListMapActivity extends AppCompatActivity implements NativeAdListener {
    public RecyclerView recyclerView;
    public MapAdapter adapter;
    public ArrayList<MapItem> items;

    public NativeAd nativeAd;
    /**
     * These four fields are set only in loadBannerAd and stay null on every other ad path;
     * onAdLoaded returns at once while bannerAd is null.
     */
    public LinearLayout adUnitView;
    public FrameLayout adChoicesContainer;
    public NativeAdLayout nativeAdContainer;
    public NativeBannerAd bannerAd;
    /**
     * Stops onAdLoaded from adding adUnitView to the container again when it fires more than once
     * for the same ad.
     */
    public boolean bannerAdAdded;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_map);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 turns the grid into a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        ImageView img_back = findViewById( R.id.imgback );


        img_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        } );

        items = new ArrayList<MapItem>();

        // loadMaps runs on the main thread before any ad is requested, so the adapter field is
        // already set by the time the search box is wired, unless parsing threw.
        loadMaps();


        RelativeLayout layAds = (RelativeLayout) findViewById( R.id.layAds );
        FrameLayout fl_adplaceholder = (FrameLayout) findViewById( R.id.fl_adplaceholder );

        // A String switch compares with equals, so the value must match a label exactly, including
        // case and hyphens. An unknown value requests no ad, and a null value throws
        // NullPointerException.
        switch (AdConfig.adNetwork)
        {
            case "GAD":
                AdMobLoader.loadGadNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, fl_adplaceholder, AdConfig.nativeId, AdConfig.backupBannerId);

                break;
            case "IRON":
                AdNetworkLoader.loadIronSourceBanner( this ,layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "ADMOB":

                // Only the exact string "YES" selects the native banner loader; anything else
                // falls to the else branch.
                if (AdConfig.nativeBannerMode.equals("YES")){
                    AdLoader.Builder builder = new AdLoader.Builder(ListMapActivity.this, AdConfig.nativeId);
                    builder.forNativeAd(new ListMapNativeAdListener(ListMapActivity.this));

                    VideoOptions videoOptions = new VideoOptions.Builder().build();
                    AdmobVideoConfigurer.configure(videoOptions, builder);
                    // The shared static flag is set before the request is built because
                    // AdRequestFactory.create reads its value as an argument.
                    AdRuntimeState.nativeBanner = true;
                    Bundle extras = new Bundle();
                    AdRequest request2 = AdRequestFactory.create(extras, "native_banner", AdRuntimeState.nativeBanner, FacebookAdapter.class, extras);
                    // Native ads go to ListMapNativeAdListener and load events to
                    // ListMapAdListener, and both are given this activity.
                    AdLoader adLoader = builder.withAdListener(new ListMapAdListener(ListMapActivity.this)).build();
                    adLoader.loadAd(request2);}
                else {
                    AdMobLoader.loadAdmobNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, fl_adplaceholder, AdConfig.nativeId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);

                }
                break;
            case "MOPUB":
                AdNetworkLoader.loadMopubBanner( ListMapActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "UNITY":
                AdNetworkLoader.loadUnityBanner( ListMapActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "APPLOVIN-D":
                AdNetworkLoader.loadAppLovinDiscoveryBanner( ListMapActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "APPLOVIN-M":
                AdNetworkLoader.loadAppLovinMaxBanner( ListMapActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                break;
            case "FACEBOOK":

                // Only this branch feeds the activity's own NativeAdListener callbacks below; the
                // plain Facebook banner is handled by AdNetworkLoader.
                if (AdConfig.nativeBannerMode.equals("YES")){
                    loadBannerAd();
                }
                else {
                    AdNetworkLoader.loadFacebookBanner( ListMapActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);

                }


                break;
            case "STARTAPP":
                // This loader takes only the backup banner id, not AdConfig.bannerId.
                AdNetworkLoader.loadStartAppBanner( ListMapActivity.this, layAds, AdConfig.backupAdNetwork, AdConfig.backupBannerId);

                break;
        }
        EditText search = (EditText) findViewById(R.id.edt_search_text);

        // Each text change builds a new MapFilter from the adapter field as it is at that moment.
        search.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only input is sent as an empty string; any other input is sent
                // untrimmed.
                if (s.toString().trim().length() == 0) {
                    new MapFilter(adapter).filter("");
                } else {
                    new MapFilter(adapter).filter(s);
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
     * Reads skin_craft.json from the assets, takes its "Maps" array and turns each object into a
     * MapItem appended to items, then sets a MapAdapter on the RecyclerView. A JSONException, such
     * as a missing key, jumps to the catch outside the loop. Entries parsed before it stay in
     * items, but no adapter is set and the error text is shown.
     */
    public void loadMaps() {
        try {
            String jsonString = null;
            try {
                // The whole asset is read into one byte array whose size comes from available(),
                // then decoded as UTF-8.
                InputStream stream = getAssets().open("skin_craft.json");
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();
                jsonString = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                // The IOException is only printed, so jsonString is still null when it reaches the
                // parse below.
                ex.printStackTrace();
            }
            JSONObject obj = new JSONObject(jsonString);
            // The root must be an object holding a "Maps" array; getJSONArray throws JSONException
            // otherwise.
            JSONArray m_jArry = obj.getJSONArray("Maps");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                MapItem catalog = new MapItem();

                // The id is read and thrown away, but getInt still throws when "id" is missing or
                // cannot be read as an int, so every entry must carry one.
                jo_inside.getInt("id");
                // The four string fields are all required, and getString throws when a key is
                // absent, which stops the loop.
                catalog.title = jo_inside.getString("name_map");
                catalog.url = jo_inside.getString("map_url");
                catalog.previewUrl = jo_inside.getString("view_map");
                catalog.description = jo_inside.getString("des_map");

                items.add(catalog);
            }
            // The adapter is built once, after the loop, from the full list.
            adapter = new MapAdapter(items , this );
            recyclerView.setAdapter(adapter);


        } catch (JSONException e) {
            // Shows the exception's own text for the failed parse as a long toast.
            Toast.makeText(ListMapActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }



    //-----------------------Banner--------------//
          public final void populateAdView(NativeBannerAd nativeBannerAd, View adView) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // The lookups expect the native_banner_ad_unit layout. The method may run before the ad
        // has loaded, from loadBannerAd, and onAdLoaded runs it again after unregisterView to
        // attach the loaded ad's data.
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action, so the row keeps
        // its shape.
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
            // Only the call-to-action button is registered as clickable, and nativeAdContainer
            // must already be assigned by loadBannerAd.
            nativeBannerAd.registerViewForInteraction(nativeAdContainer,nativeAdIcon, clickableViews);

        sponsoredLabel.setText(R.string.sponsored);
    }
    /**
     * Inflates the banner layout without attaching it; onAdLoaded adds it to the container only
     * after a matching, valid load.
     */
    public void loadBannerAd(){
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the native ad view to your activity layout
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        adUnitView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdContainer, false);
        adChoicesContainer = (FrameLayout) adUnitView.findViewById(R.id.ad_choices_container);

        // onAdLoaded compares this field by reference, so a newer NativeBannerAd makes callbacks
        // from an older one return early.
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
     * The steps run in order: attach once, drop the previous registration, stop if the ad is no
     * longer loaded or was invalidated, refresh AdChoices, then fill and register the view again.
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
        // Per the Audience Network API, the 20 is the AdChoices icon size in dp for the horizontal
        // options view.
        AdOptionsView adOptionsView =
                new AdOptionsView(
                        this, bannerAd, nativeAdContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
        // Add the AdOptionsView
        adChoicesContainer.removeAllViews();
        // Clearing the container just before this keeps a repeated load from leaving two AdChoices
        // views side by side.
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

}
