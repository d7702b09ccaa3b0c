/*
 * Shows a searchable single-column list of addons read from a bundled JSON asset, plus one ad
 * picked by the network named in AdConfig. onCreate sets up the list and calls loadAddons, which
 * fills addonList and attaches the adapter; it then starts an ad load. The search box filters that
 * adapter, so loadAddons must finish before any typing can filter. In Facebook native-banner mode,
 * loadBannerAd inflates an ad unit and starts a load with this activity as the NativeAdListener.
 * When the load succeeds, onAdLoaded attaches the unit once, adds the choices view and fills the
 * fields through populateAdView, all through the shared fields adUnitView, nativeAdLayout,
 * adChoicesContainer and nativeBannerAd.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.AddonFilter;
import adapters.AddonsAdapter;

import adconfig.AdConfig;
import adstate.AdRuntimeState;
import models.Addon;

import app.adlisteners.ListAdFailedListener;
import app.adlisteners.ListNativeAdLoadedListener;

public class ListAddonsActivity extends AppCompatActivity implements NativeAdListener
{
    /**
     * Filled only by loadAddons; the adapter is built over this same list object.
     */
    public ArrayList<Addon> addonList;
    public RecyclerView addonsRecyclerView;
    /**
     * Stays null if parsing fails, because it is assigned only after every entry in the array has
     * been read.
     */
    public AddonsAdapter adapter;
    public NativeAd nativeAd;
    /**
     * The Facebook native banner currently loading; onAdLoaded ignores callbacks for any other ad
     * object.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Inflated ad unit, kept detached until the first matching onAdLoaded adds it to
     * nativeAdLayout.
     */
    public LinearLayout adUnitView;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_addons);
        addonsRecyclerView = findViewById(R.id.recyclerView);
        addonsRecyclerView.setHasFixedSize(true);
        // A span count of 1 puts one item per row, so the grid behaves as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(this,1);
        addonsRecyclerView.setLayoutManager(manager);

        findViewById(R.id.imgback).setOnClickListener(v -> finish());

        // The list must exist before loadAddons appends to it.
        addonList = new ArrayList<>();
        loadAddons();

        RelativeLayout layAds = findViewById(R.id.layAds);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);

        // Cases match exact strings; a value that matches no case starts no ad load and leaves
        // both placeholders empty.
        switch (AdConfig.adNetwork) {
            case "ADMOB": {
                // Native-banner mode builds its own AdLoader whose loaded and failed listeners
                // both receive this activity; otherwise AdMobLoader puts the ad into
                // fl_adplaceholder and falls back to the backup network and id.
                if (AdConfig.nativeBannerMode.equals("YES")) {
                    AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeId);
                    builder.forNativeAd(new ListNativeAdLoadedListener(this));
                    VideoOptions videoOptions = new VideoOptions.Builder().build();
                    AdmobVideoConfigurer.configure(videoOptions, builder);
                    // Set before the request is built because it is passed into create.
                    AdRuntimeState.nativeBanner = true;

                    Bundle extras = new Bundle();
                    // The same extras bundle is passed as both the first and the last argument.
                    AdRequest adRequest = AdRequestFactory.create(extras, "native_banner",
                            AdRuntimeState.nativeBanner, FacebookAdapter.class, extras);
                    AdListener adListener = new ListAdFailedListener(this);
                    AdLoader adLoader = builder.withAdListener(adListener).build();
                    adLoader.loadAd(adRequest);
                } else {
                    AdMobLoader.loadAdmobNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, fl_adplaceholder, AdConfig.nativeId
                            , AdConfig.backupBannerId
                            , AdConfig.admobExtra1
                            , AdConfig.admobExtra2
                            , AdConfig.admobExtra3
                            , AdConfig.admobExtra4
                            , AdConfig.admobExtra5);
                }
                break;
            }
            // Native-banner mode is handled inside this class by loadBannerAd; otherwise a plain
            // banner goes into layAds.
            case "FACEBOOK":
                if (AdConfig.nativeBannerMode.equals("YES")) {
                    loadBannerAd();
                } else {
                    AdNetworkLoader.loadFacebookBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                }
                break;
            // Each remaining banner network loads into layAds with the backup network and id; only
            // STARTAPP is given no primary banner id.
            case "MOPUB":
                AdNetworkLoader.loadMopubBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "UNITY":
                 AdNetworkLoader.loadUnityBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "IRON":
                AdNetworkLoader.loadIronSourceBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-D":
                AdNetworkLoader.loadAppLovinDiscoveryBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-M":
                AdNetworkLoader.loadAppLovinMaxBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "STARTAPP":
                AdNetworkLoader.loadStartAppBanner(this, layAds, AdConfig.backupAdNetwork, AdConfig.backupBannerId);
                break;
            // GAD loads a native ad into fl_adplaceholder, like the ADMOB non-banner path.
            case "GAD":
                AdMobLoader.loadGadNative(this, AdConfig.adNetwork, AdConfig.backupAdNetwork, fl_adplaceholder, AdConfig.nativeId, AdConfig.backupBannerId);
                break;
        }

        EditText edt_search_text = findViewById(R.id.edt_search_text);
        edt_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The trimmed text is only used to test for emptiness; for example "  " resets
                // with filter(""), while " ti " is passed untrimmed as " ti ".
                String query = s.toString().trim();
                if (query.length() == 0)
                {
                    // A new AddonFilter wraps the current adapter on every keystroke.
                    new AddonFilter(adapter).filter("");
                }
                else
                {
                    new AddonFilter(adapter).filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
    }

    /**
     * Reads the whole asset, takes its "Addons" array, maps each entry to an Addon and then sets
     * the adapter. A JSONException on any entry, such as a missing key, ends the loop and shows
     * the message in a long toast. Entries read before it stay in addonList, but no adapter is
     * set.
     */
    public void loadAddons() {
        try
        {
            String loadJSONFromAsset;
            try
            {
                String file = "skin_craft.json";
                InputStream inputStream = getAssets().open(file);
                // The buffer is sized from available() and filled by a single read call.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                loadJSONFromAsset = new String(buffer, "UTF-8");
            }
            catch (IOException e)
            {
                e.printStackTrace();
                loadJSONFromAsset = null;
            }

            // The asset must be a top-level object holding an "Addons" array.
            JSONObject json = new JSONObject(loadJSONFromAsset);
            JSONArray Addons = json.getJSONArray("Addons");
            for (int i = 0; i < Addons.length(); i++)
            {
                JSONObject jos = Addons.getJSONObject(i);
                Addon addon = new Addon();
                // The id must be present but is not stored
                jos.getInt("id");
                // getString throws when a key is missing, so every entry needs these six strings
                // as well as an integer id.
                String title = jos.getString("name_add");
                String zipUrl = jos.getString("add_url");
                String mcpackUrl = jos.getString("addB_url");
                String secondMcpackUrl = jos.getString("addR_url");
                String previewUrl = jos.getString("view_add");
                String desAdd = jos.getString("des_add");
                addon.title = title;
                addon.zipUrl = zipUrl;
                addon.mcpackUrl = mcpackUrl;
                addon.secondMcpackUrl = secondMcpackUrl;
                addon.previewUrl = previewUrl;
                addon.desAdd = desAdd;
                addonList.add(addon);
            }

            // The adapter is created once, after the loop, so it sees the complete list.
            adapter= new AddonsAdapter(addonList, this);
            addonsRecyclerView.setAdapter(adapter);
        }
        catch (JSONException e)
        {
            Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the advertiser name, social context and call to action, and shows the media view while
     * hiding the plain image view. Only the call-to-action button is registered as clickable. It
     * registers against the nativeAdLayout field, so it needs loadBannerAd to have set that field
     * first. It is called before the load and again from onAdLoaded.
     */
    public final void populateAdView(final NativeBannerAd nativeBannerAd, View adView) {
        final TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        final TextView nativeAdSocialContext =
                (TextView) adView.findViewById(R.id.native_ad_social_context);
        final TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        final Button nativeAdCallToAction =
                (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        MediaView nativeAdMedia = adView.findViewById(R.id.native_icon_view);
        ImageView native_ad_img = adView.findViewById(R.id.image_view_icon_view);
        nativeAdMedia.setVisibility(View.VISIBLE);
        native_ad_img.setVisibility(View.GONE);
        nativeBannerAd.registerViewForInteraction(
                nativeAdLayout, nativeAdMedia, clickableViews);

        sponsoredLabel.setText(R.string.sponsored);
    }

    /**
     * Inflates with attachToRoot false, so the unit is not shown until onAdLoaded adds it.
     * nativeAdLayout is assigned inside the inflate call and serves as the parent for layout
     * parameters.
     */
    public void loadBannerAd()
    {

        LayoutInflater inflater = LayoutInflater.from(this);
        adUnitView =
                (LinearLayout)
                        inflater.inflate(
                                R.layout.native_banner_ad_unit,
                                nativeAdLayout = findViewById(R.id.native_banner_ad_container),
                                false);
        // Looked up inside the inflated unit, not the activity layout.
        adChoicesContainer = adUnitView.findViewById(R.id.ad_choices_container);

        nativeBannerAd = new NativeBannerAd(this, AdConfig.facebookNativeBannerId);
        populateAdView(nativeBannerAd, adUnitView);

        // Caches all media before reporting success, and routes every callback to this activity.
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(this)
                        .build());

    }

    /**
     * Guards the single addView; adding a view that already has a parent throws
     * IllegalStateException on a second load.
     */
    public boolean adViewAdded;
    public NativeAdLayout nativeAdLayout;

    public FrameLayout adChoicesContainer;

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the current nativeBannerAd, including when none
        // has been created.
        if (nativeBannerAd == null || nativeBannerAd != ad)
            return;
        if (!adViewAdded)
        {
            adViewAdded = true;
            nativeAdLayout.addView(adUnitView);
        }

        // Clears the earlier registration before populateAdView registers the views again.
        nativeBannerAd.unregisterView();
        if (nativeBannerAd.isAdLoaded() && !nativeBannerAd.isAdInvalidated())
        {
            // A horizontal ad-options icon of size 20, bound to this ad and layout.
            AdOptionsView adOptionsView =
                    new AdOptionsView(
                            ListAddonsActivity.this,
                            nativeBannerAd,
                            nativeAdLayout,
                            AdOptionsView.Orientation.HORIZONTAL,
                            20);

            // Removing old children first keeps repeated loads from stacking options views.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView);

            populateAdView(nativeBannerAd, adUnitView);
        }
    }

    /**
     * Left empty, like the two callbacks below; the interface requires them.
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
