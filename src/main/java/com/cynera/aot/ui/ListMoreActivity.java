/*
 * Shows a one-column list of MoreItem entries fetched as JSON over HTTP, plus one banner or native
 * ad chosen by the AdConfig.adNetwork string. onCreate sets up the list view, starts loadMoreList,
 * then branches on the network value to load an ad into either the layAds banner layout or the
 * fl_adplaceholder frame. On the Facebook native-banner path, loadFacebookBannerAd inflates the ad
 * unit and makes this activity the listener, so onAdLoaded attaches the container once and fills
 * it through populateAdView. onDestroy cancels the list request, closes the progress dialog and
 * destroys the native banner ad if one was created.
 */
package com.cynera.aot.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.MoreAdapter;

import adconfig.AdConfig;

import adstate.AdRuntimeState;

import models.MoreItem;

import app.adlisteners.ListMoreAdListener;
import app.adlisteners.ListMoreNativeAdListener;

/**
 * Implements NativeAdListener itself so that the Facebook native banner requested in
 * loadFacebookBannerAd reports back to onAdLoaded in this class.
 */
public class ListMoreActivity extends AppCompatActivity implements NativeAdListener {

    public RecyclerView recyclerView;
    /**
     * Created in onCreate before loadMoreList runs, so the response callback that appends to it
     * never finds it null.
     */
    public List<MoreItem> moreItems;
    public MoreAdapter adapter;

    public LinearLayout adContainer;
    public NativeBannerAd nativeBannerAd;
    /**
     * Starts false and is set once in onAdLoaded, so adContainer is added to nativeAdLayout at
     * most one time however often the load callback fires.
     */
    public boolean adAdded;
    public FrameLayout adChoicesContainer;
    /**
     * Assigned only inside loadFacebookBannerAd, as the inflate parent argument; it stays null on
     * every other ad path.
     */
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    /**
     * This field and stringRequest are set by loadMoreList, which onCreate calls unconditionally,
     * so onDestroy can cancel and dismiss them without null checks.
     */
    public ProgressDialog progressDialog;
    public StringRequest stringRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        recyclerView = findViewById(R.id.recyclerView);

        //menggunakan recyclerView
        recyclerView.setHasFixedSize(true);
        //menggunakan grid

        GridLayoutManager llm = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(llm);

        ImageView imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        moreItems = new ArrayList<>();
        loadMoreList();

        //iklan
        final RelativeLayout layAds = findViewById(R.id.layAds);
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        // Exactly one branch runs; a value matching no case loads no ad. Banner loaders get
        // layAds, while AdMob's non-native-banner path and GAD get the fl_adplaceholder frame.
        switch (AdConfig.adNetwork) {
            case "UNITY":
                AdNetworkLoader.loadUnityBanner(ListMoreActivity.this,
                        layAds, //relative layout for banner ads
                        AdConfig.backupAdNetwork,
                        AdConfig.bannerId,
                        AdConfig.backupBannerId);
                break;
            case "APPLOVIN-M":
                AdNetworkLoader.loadAppLovinMaxBanner(ListMoreActivity.this,
                        layAds, //relative layout for banner ads
                        AdConfig.backupAdNetwork,
                        AdConfig.bannerId,
                        AdConfig.backupBannerId);
                break;
            case "APPLOVIN-D":
                AdNetworkLoader.loadAppLovinDiscoveryBanner(ListMoreActivity.this,
                        layAds, //relative layout for banner ads
                        AdConfig.backupAdNetwork,
                        AdConfig.bannerId,
                        AdConfig.backupBannerId);
                break;
            case "MOPUB":
                AdNetworkLoader.loadMopubBanner(ListMoreActivity.this,
                        layAds, //relative layout for banner ads
                        AdConfig.backupAdNetwork,
                        AdConfig.bannerId,
                        AdConfig.backupBannerId);
                break;
            case "IRON":
                AdNetworkLoader.loadIronSourceBanner(ListMoreActivity.this,
                        layAds, //relative layout for banner ads
                        AdConfig.backupAdNetwork,
                        AdConfig.bannerId,
                        AdConfig.backupBannerId);
                break;
            case "ADMOB":
                // equals is called on nativeBannerMode itself, so that field must be non-null
                // whenever the network is ADMOB or FACEBOOK.
                if (AdConfig.nativeBannerMode.equals("YES")) {
                    AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeId);
                    builder.forNativeAd(new ListMoreNativeAdListener(this));
                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .build();
                    AdmobVideoConfigurer.configure(videoOptions,builder);
                    // The flag is set before the request is built because AdRequestFactory.create
                    // receives its value as an argument.
                    AdRuntimeState.nativeBanner=true;
                    Bundle extras = new Bundle();
                    AdRequest request = AdRequestFactory.create(extras, "native_banner", AdRuntimeState.nativeBanner, FacebookAdapter.class, extras);
                    AdLoader adLoader = builder.withAdListener(new ListMoreAdListener(this)).build();
                    adLoader.loadAd(request);
                }
                else
                {
                    AdMobLoader.loadAdmobNative(this, AdConfig.adNetwork,
                            AdConfig.backupAdNetwork,
                            frameLayout,
                            AdConfig.nativeId,
                            AdConfig.backupBannerId,
                            AdConfig.admobExtra1,
                            AdConfig.admobExtra2,
                            AdConfig.admobExtra3,
                            AdConfig.admobExtra4,
                            AdConfig.admobExtra5);
                }
                break;
            case "FACEBOOK":
                // YES routes to the native banner handled by this class's listener callbacks; any
                // other value loads the plain Facebook banner into layAds.
                if (AdConfig.nativeBannerMode.equals("YES")) {
                    loadFacebookBannerAd();
                }
                else {
                    AdNetworkLoader.loadFacebookBanner(ListMoreActivity.this,
                            layAds, //relative layout for banner ads
                            AdConfig.backupAdNetwork,
                            AdConfig.bannerId,
                            AdConfig.backupBannerId);
                }
                break;
            case "STARTAPP":
                // Unlike the other banner loaders, no primary banner id is passed here, only the
                // backup network and backup id.
                AdNetworkLoader.loadStartAppBanner(ListMoreActivity.this,
                        layAds, //relative layout for banner ads
                        AdConfig.backupAdNetwork,
                        AdConfig.backupBannerId);
                break;
            case "GAD":
                AdMobLoader.loadGadNative(this, AdConfig.adNetwork,
                        AdConfig.backupAdNetwork,
                        frameLayout,
                        AdConfig.nativeId,
                        AdConfig.backupBannerId);
                break;
        }



    }

    /**
     * Fills the views inside v, which must be the inflated native_banner_ad_unit, from the ad's
     * text fields. Only the call-to-action button is registered as clickable; the MediaView icon
     * is shown and the plain ImageView hidden. Registration uses the nativeAdLayout field, so
     * loadFacebookBannerAd must assign it before calling this.
     */
    public final void populateAdView(NativeBannerAd ad, View v)
    {
        // Setting the Text.
        TextView nativeAdTitle = (TextView) v.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) v.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) v.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) v.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        MediaView nativeAdIconView = v.findViewById(R.id.native_icon_view);
        ImageView nativeAdIcon = v.findViewById(R.id.image_view_icon_view);
        nativeAdIconView.setVisibility(View.VISIBLE);
        nativeAdIcon.setVisibility(View.GONE);

        ad.registerViewForInteraction(
                nativeAdLayout, nativeAdIconView, clickableViews);
        sponsoredLabel.setText(R.string.sponsored);
    }

    /**
     * Shows a progress dialog, then issues a GET for the list. Both callbacks dismiss the dialog
     * first, so it closes whether the body parses, is malformed, or the request fails.
     */
    public final void loadMoreList() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        stringRequest = new StringRequest(
                Request.Method.GET,
                "https://apps.example/json_alien/more.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // Any missing key or wrong type aborts the loop. Items parsed so far
                            // stay in moreItems, but no adapter is attached; the error is shown
                            // instead.
                            JSONObject jsonObject = new JSONObject(response);
                            // The body must be an object whose "More" key holds an array; each
                            // element needs an int id and string judul, image and link, in
                            // MoreItem's constructor order. For example
                            // {"More":[{"id":1,"judul":"A","image":"i","link":"l"}]} yields one
                            // MoreItem with id 1.
                            JSONArray jsonArray = jsonObject.getJSONArray("More");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject more = jsonArray.getJSONObject(i);
                                MoreItem m_moreItem = new MoreItem(
                                        more.getInt("id"),
                                        more.getString("judul"),
                                        more.getString("image"),
                                        more.getString("link")
                                );

                                moreItems.add(m_moreItem);
                            }

                            // Reached only after the whole array parses; an empty array skips the
                            // loop and still attaches an adapter with no rows.
                            adapter = new MoreAdapter(moreItems, ListMoreActivity.this);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ListMoreActivity.this, "Error" + e.toString(), Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // Volley delivers both callbacks on the main thread, so dismissing the
                        // dialog and showing a Toast here is allowed.
                        progressDialog.dismiss();
                        Toast.makeText(ListMoreActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
        );

                /* Add your Requests to the RequestQueue to execute */
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Creates the native banner, inflates its layout without attaching it, populates it, and
     * starts the load; the view joins the screen only later in onAdLoaded. nativeAdLayout is
     * assigned inside the inflate call so populateAdView and onAdLoaded can use it.
     * MediaCacheFlag.ALL asks the SDK to cache all media before reporting the load.
     */
    public void loadFacebookBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, AdConfig.facebookNativeBannerId);
        LayoutInflater inflater = LayoutInflater.from(this);
        adContainer = (LinearLayout) inflater.inflate(
                R.layout.native_banner_ad_unit,
                nativeAdLayout = findViewById(R.id.native_banner_ad_container),
                false
        );
        adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
        populateAdView(nativeBannerAd, adContainer);
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(this)
                        .build());

    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Ignores callbacks for any ad other than the one this activity created.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }

        // Adding the same view twice would throw, since a view can have only one parent; adAdded
        // prevents that on repeated loads.
        if (!adAdded) {
            adAdded = true;
            nativeAdLayout.addView(adContainer);
        }

        // Drops the registration made in loadFacebookBannerAd before the views are registered
        // again at the end of this method.
        nativeBannerAd.unregisterView();

        // Check if ad is loaded and ready to be displayed
        if (!nativeBannerAd.isAdLoaded() || nativeBannerAd.isAdInvalidated()) {
            return;
        }

        // Add the AdOptionsView
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
        // Clearing first leaves only one options view in the container after a repeated load.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        // Repopulates the views now that the ad's fields are loaded, which also registers them for
        // clicks again.
        populateAdView(nativeBannerAd, adContainer);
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

    @Override
    public void onDestroy() {
        // A list still loading is dropped with the screen: its callbacks never run and its dialog
        // closes.
        stringRequest.cancel();
        progressDialog.dismiss();
        // nativeBannerAd is set only on the Facebook native-banner path, so it may be null here.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
