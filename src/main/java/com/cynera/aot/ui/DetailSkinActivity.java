/*
 * Shows one skin picked by a position index into AvatarAdapter.items. It renders the skin's
 * texture URL in a WebView through a generated CSS viewer page, and can switch to a second WebView
 * pointed at AdConfig.skinViewerUrl. It offers download and install buttons that hand the URL to
 * background tasks, and it loads a banner or native ad chosen by AdConfig.adNetwork. The position
 * comes from intent extras, then saved state, else zero, and is saved again on rotation. Every
 * handler reads the skin through that one field. The static interstitial helper and the ad
 * branches share state only through the static AdConfig and AdRuntimeState fields.
 */
package com.cynera.aot.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ads.AdmobVideoConfigurer;
import ads.AdRequestFactory;
import ads.AdMobLoader;
import ads.AdNetworkLoader;
import ads.InterstitialAdShower;

import com.aliendroid.alienads.AlienOpenAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.adlisteners.SkinInstallTask;
import app.adlisteners.GallerySaveTask;
import app.adlisteners.DetailNativeAdLoadedListener;
import app.adlisteners.DetailAdFailedListener;

import adconfig.AdConfig;
import adapters.AvatarAdapter;
import adstate.AdRuntimeState;

/**
 * Acts as its own Facebook NativeAdListener, so loadNativeBannerAd can pass this to the load
 * config, and onAdLoaded receives the result on this same instance.
 */
public class DetailSkinActivity extends AppCompatActivity implements NativeAdListener {


    /**
     * Folder named after the app's name string, created in onCreate under Documents on API 30 and
     * up, or under the storage root on older versions.
     */
    public File appFolder;
    //deklarasi data nativeads
    public LinearLayout adContainer;
    public FrameLayout adChoicesContainer;
    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd nativeBannerAd;
    /**
     * Becomes true the first time onAdLoaded adds adContainer to nativeAdLayout. Later load
     * callbacks then rebind the views instead of adding the same container a second time.
     */
    public boolean adViewAttached;
    /**
     * Points to games/com.mojang/minecraftpe under the same storage root that onCreate picks for
     * appFolder.
     */
    public File minecraftPeDir;
    /**
     * Stores skinPosition under the same "position" key that onCreate reads, so a recreated
     * activity can show the same skin. onCreate reads it only when the intent carries no extras at
     * all.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", skinPosition);
    }

    public NativeAd nativeAd;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Index into AvatarAdapter.items. The title, the viewer page, the 3D button, download and
     * install all read the entry at this index.
     */
    public int skinPosition = DEFAULT_POSITION;

    /**
     * Keeps every link inside the WebView, and replaces a failed page with a blank one after
     * showing a toast.
     */
    public class ErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError( WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(DetailSkinActivity.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Takes a View so it has the signature of a click handler. It closes this activity and returns
     * to the previous screen.
     */
    public void keluar(View view) {
        finish();
    }

    /**
     * Builds a CSS escape of a URL so it can sit inside url('...') in a style rule. Letters,
     * digits and common URL punctuation pass through unchanged. String.valueOf turns a null value
     * into the four letters "null".
     */
    private static String cssStringEscape(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The allowed set has no quote, backslash, space or parenthesis. A URL holding any of
            // these cannot end the url('...') string or the rule.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ":/.-_?=&%#~,;+@!*$[]".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                // Writes a character outside the allowed set as a backslash, its hex code, then a
                // space. For example, a single quote (0x27) becomes "\27 " and a space (0x20)
                // becomes "\20 ". The trailing space ends the hex escape, so a following letter or
                // digit is not read as part of it.
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            }
        }
        return sb.toString();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Extras win over saved state. When extras exist but lack "position", Bundle.getInt
        // returns 0, so the first item is shown.
        if (extras != null) {
            skinPosition = extras.getInt("position");
        } else if (savedInstanceState != null) {
            skinPosition = savedInstanceState.getInt("position");
        } else {
            // With neither extras nor saved state, the first item is shown. Any position used must
            // be a valid index into AvatarAdapter.items, or get() throws.
            skinPosition = DEFAULT_POSITION;
        }

        // From API 30 (Android R) the folders go under the public Documents directory. Older
        // versions use the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            minecraftPeDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/games/com.mojang/minecraftpe/");
        } else {
            minecraftPeDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe/");
        }
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // leaves the folder absent without an error.
        if (!minecraftPeDir.exists()) {
            minecraftPeDir.mkdirs();
        }
        // Make folder on sdcard for files
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Same root rule as above. The folder name is the app_name string resource.
            appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)  + "/" +getString(R.string.app_name));
        } else {
            appFolder = new File(Environment.getExternalStorageDirectory()  + "/" +getString(R.string.app_name));
        }
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }
        // wv shows the generated CSS viewer page. wv1 stays hidden until the 3D button is pressed.
        // Only wv gets the error client and the fullscreen chrome client here.
        final WebView wv = (WebView) findViewById(R.id.imgSkin);
        final WebView wv1 = (WebView) findViewById(R.id.imgSkin2);
        wv.setWebViewClient(new ErrorWebViewClient());
        wv.setWebChromeClient(new FullscreenChromeClient());
        WebSettings webSettings = wv.getSettings();
        // JavaScript is needed because the generated page runs a script that starts highlighting
        // on load. File access and the app cache are enabled on the same settings object.
        webSettings.setJavaScriptEnabled(true);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // The 3D button starts hidden. Only the skinViewer3d value "1" makes it visible, so any
        // other value keeps the 3D view unreachable.
        final Button tb3D = (Button)findViewById(R.id.ddd);
        tb3D.setVisibility(View.GONE);
        wv1.setVisibility(View.GONE);
        final CardView cdProgres = (CardView) findViewById(R.id.card1);
        final CardView cdView = (CardView) findViewById(R.id.card2);
        final Toolbar tbar = (Toolbar) findViewById(R.id.toolbar2);
        // Render the skin texture with a pure CSS 3D skin viewer
        if(AdConfig.skinViewer3d.equals("1")){
            tb3D.setVisibility(View.VISIBLE);
            try {
                // The page places one empty div for each face of each body part, and the
                // stylesheet lays these out as the 3D model. One rule sets the skin texture as the
                // background image of every element under #skin-viewer. The escaped URL is what
                // keeps that rule well formed.
                String html = "<!doctype html><html><head><meta charset=\"utf-8\">" +
                        "<title>Minecraft 3D and 2D Skin Viewer in pure CSS</title>" +
                        "<meta name=\"author\" content=\"Jordan Sample\">" +
                        "<meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                        "<link rel=\"stylesheet\" href=\"https://assets.example/uploads/demo/skinmincraft/view.css\">" +
                        "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\">" +
                        "<script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script>" +
                        "<script>hljs.initHighlightingOnLoad();</script>" +
                        "<style>body { max-width: ;margin: 0 auto;}</style>" +
                        "</head><body><br><br>" +
                        "<style>#skin-viewer *{ background-image: url('" + cssStringEscape(AvatarAdapter.items.get(this.skinPosition).url) + "'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\">" +
                        "<div class=\"player\">" +
                        "<div class=\"head\" >" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"body\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"left-arm\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"right-arm\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"left-leg\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"right-leg\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "</div></div></body></html>";

                // URLEncoder encodes for HTML forms, so it turns spaces into '+'. A literal '+' in
                // the page has already become %2B at this point. So every '+' left stands for a
                // space and can be replaced with %20, which loadData decodes as a space. For
                // example, "<div class" becomes "%3Cdiv+class" and then "%3Cdiv%20class".
                String encodedHtml = URLEncoder.encode(html, "utf-8");
                encodedHtml = encodedHtml.replaceAll("\\+", "%20");

                // The data is passed already percent-encoded, with the text/html type and utf-8
                // charset. This way '#', '%' and non-ASCII characters in the page reach the
                // WebView intact.
                wv.loadData(encodedHtml, "text/html", "utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("webview", "", e);
            }
        } else if (AdConfig.skinViewer3d.equals("0")){
            try {
                String html = "<!doctype html><html><head><meta charset=\"utf-8\">" +
                        "<title>Minecraft 3D and 2D Skin Viewer in pure CSS</title>" +
                        "<meta name=\"author\" content=\"Jordan Sample\">" +
                        "<meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                        "<link rel=\"stylesheet\" href=\"https://assets.example/uploads/demo/skinmincraft/view.css\">" +
                        "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\">" +
                        "<script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script>" +
                        "<script>hljs.initHighlightingOnLoad();</script>" +
                        "<style>body { max-width: ;margin: 0 auto;}</style>" +
                        "</head><body><br><br>" +
                        "<style>#skin-viewer *{ background-image: url('" + cssStringEscape(AvatarAdapter.items.get(this.skinPosition).url) + "'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\">" +
                        "<div class=\"player\">" +
                        "<div class=\"head\" >" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"body\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"left-arm\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"right-arm\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"left-leg\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "<div class=\"right-leg\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "<div class=\"accessory\">" +
                        "<div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div>" +
                        "</div></div>" +
                        "</div></div></body></html>";

                String encodedHtml = URLEncoder.encode(html, "utf-8");
                encodedHtml = encodedHtml.replaceAll("\\+", "%20");

                wv.loadData(encodedHtml, "text/html", "utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("webview", "", e);
            }
        }

        // Swaps to the second viewer: it hides the toolbar, the progress card, this button and wv,
        // and shows the view card and wv1. Pressing back then closes the activity, because nothing
        // in this class restores the first layout.
        tb3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbar.setVisibility(View.GONE);
                cdProgres.setVisibility(View.GONE);
                cdView.setVisibility(View.VISIBLE);
                tb3D.setVisibility(View.GONE);
                wv1.setVisibility(View.VISIBLE);
                wv.setVisibility(View.GONE);
                // The skin URL is appended to the viewer base URL as it stands, without encoding.
                // The base value in AdConfig must therefore end where a URL can follow, for
                // example with a query parameter ending in '='.
                wv1.loadUrl(AdConfig.skinViewerUrl+AvatarAdapter.items.get(skinPosition).url);

            }
        });
        Button down = (Button)findViewById(R.id.tb_download);
        // Each press creates a new dialog and a new thread. Two quick presses start two saves of
        // the same file.
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog progress = new ProgressDialog(DetailSkinActivity.this);
                progress.setMessage("Loading...");
                progress.show();
                // The file name is "/" plus the skin title plus ".png". For example, a title of
                // "Eren" gives "/Eren.png". The dialog is passed to the task along with the URL.
                new Thread( new GallerySaveTask(DetailSkinActivity.this, AvatarAdapter.items.get(skinPosition).url, "/" + AvatarAdapter.items.get(skinPosition).title+".png", progress) ).start();
            }
        });
        Button tinstall = (Button)findViewById(R.id.tb_install);
        tinstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog progress = new ProgressDialog(DetailSkinActivity.this);
                progress.setMessage("Loading...");
                progress.show();
                // Runs the install off the UI thread with the skin URL and the shown dialog. It is
                // started the same way as the download task.
                new Thread( new SkinInstallTask(DetailSkinActivity.this, AvatarAdapter.items.get(skinPosition).url, progress) ).start();

            }
        });
        TextView titleName = (TextView)findViewById(R.id.txt_judul);
        // The title comes from the same list entry as the texture, so a position outside the list
        // fails here as well as in the page build.
        titleName.setText(AvatarAdapter.items.get(skinPosition).title);

        RelativeLayout mainLayout = findViewById(R.id.layAds);
        FrameLayout bfl_adplaceholder = findViewById(R.id.fl_adplaceholder);
            // Picks the ad loader by network name. A name that matches no case loads no ad, and
            // the layout containers stay empty.
            switch (AdConfig.adNetwork) {
                // Banner networks receive the backup network and both banner IDs, so the loader
                // can retry through the backup.
                case "MOPUB":
                    AdNetworkLoader.loadMopubBanner(DetailSkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "FACEBOOK":
                    // "YES" uses this class's own Facebook native banner flow (loadNativeBannerAd
                    // and onAdLoaded). Any other value uses a standard Facebook banner in
                    // mainLayout.
                    if (AdConfig.nativeBannerMode.equals("YES")) {
                        loadNativeBannerAd();
                    } else {
                        AdNetworkLoader.loadFacebookBanner(DetailSkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    }
                    break;
                case "IRON":
                    AdNetworkLoader.loadIronSourceBanner(DetailSkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "UNITY":
                    AdNetworkLoader.loadUnityBanner(DetailSkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "APPLOVIN-D":
                    AdNetworkLoader.loadAppLovinDiscoveryBanner(DetailSkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                case "APPLOVIN-M":
                    AdNetworkLoader.loadAppLovinMaxBanner(DetailSkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                    break;
                // GAD and ADMOB fill the native placeholder frame, not mainLayout. They pass the
                // native ID plus the backup banner ID.
                case "GAD":
                    AdMobLoader.loadGadNative(DetailSkinActivity.this, AdConfig.adNetwork, AdConfig.backupAdNetwork, bfl_adplaceholder, AdConfig.nativeId, AdConfig.backupBannerId);
                    break;
                case "STARTAPP":
                    // StartApp is the only banner branch that passes no primary banner ID, only
                    // the backup one.
                    AdNetworkLoader.loadStartAppBanner(DetailSkinActivity.this, mainLayout, AdConfig.backupAdNetwork, AdConfig.backupBannerId);
                    break;
                case "ADMOB":
                    if (AdConfig.nativeBannerMode.equals("YES")) {

                        // Builds an AdMob native request by hand. The loaded ad goes to
                        // DetailNativeAdLoadedListener, and failures go to DetailAdFailedListener.
                        AdLoader.Builder builder = new AdLoader.Builder(DetailSkinActivity.this, AdConfig.nativeId);
                        builder.forNativeAd(new DetailNativeAdLoadedListener(DetailSkinActivity.this));
                        VideoOptions videoOptions = new VideoOptions.Builder()
                                .build();
                        // The default VideoOptions and the builder are passed together so the
                        // helper can attach the options before the loader is built.
                        AdmobVideoConfigurer.configure(videoOptions, builder);
                        // The flag is set before the request is built because its value is passed
                        // into AdRequestFactory.create.
                        AdRuntimeState.nativeBanner = true;
                        Bundle adExtras = new Bundle();
                        // The same adExtras bundle is passed twice, along with the "native_banner"
                        // tag, the flag and the Facebook mediation adapter class.
                        AdRequest request = AdRequestFactory.create(adExtras, "native_banner", AdRuntimeState.nativeBanner, FacebookAdapter.class, adExtras);

                        // The ad listener must be set before build(), because the built AdLoader
                        // is fixed.
                        AdLoader adLoader = builder.withAdListener(new DetailAdFailedListener(DetailSkinActivity.this))
                                .build();
                        adLoader.loadAd(request);
                    } else {
                        AdMobLoader.loadAdmobNative(DetailSkinActivity.this, AdConfig.adNetwork, AdConfig.backupAdNetwork, bfl_adplaceholder, AdConfig.nativeId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2,
                                AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                    }
                    break;
            }
    }
    /**
     * Fills the inflated native banner view from the ad and registers it with nativeAdLayout.
     * loadNativeBannerAd must have set that field first, or registration receives null. It runs
     * once before the load and again from onAdLoaded once data has arrived.
     */
    public final void bindNativeBannerAd(NativeBannerAd nativeBannerAd, View adView) {

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action, so
        // the other views do not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is registered as clickable. Taps on the title or context
        // text do not open the ad.
        clickableViews.add(nativeAdCallToAction);

        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        ImageView imageAdIconView = adView.findViewById(R.id.image_view_icon_view);

        // The MediaView is the icon passed to registerViewForInteraction, so it is shown and the
        // plain ImageView is hidden.
        nativeAdIconView.setVisibility(View.VISIBLE);
        imageAdIconView.setVisibility(View.GONE);

       nativeBannerAd.registerViewForInteraction(nativeAdLayout, nativeAdIconView, clickableViews);

        sponsoredLabel.setText(R.string.sponsored);
    }

    public void loadNativeBannerAd() {

        // Inflates the unit with the NativeAdLayout as parent only to resolve layout params.
        // attachToRoot is false, so onAdLoaded adds it later. The inner assignment stores the
        // layout in nativeAdLayout as a side effect.
        adContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_container), false);
        adChoicesContainer = (FrameLayout) adContainer.findViewById(R.id.ad_choices_container);
        // A new ad object replaces any earlier one. onAdLoaded compares against this field, so
        // callbacks for an older object are ignored.
        nativeBannerAd = new NativeBannerAd(DetailSkinActivity.this, AdConfig.facebookNativeBannerId);
        // Binds before loading. At this point the ad has no data, so the texts may be empty until
        // onAdLoaded binds again.
        bindNativeBannerAd(nativeBannerAd, adContainer);
        // MediaCacheFlag.ALL asks the SDK to cache media with the load, and this activity is set
        // as the listener for its result.
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withMediaCacheFlag(NativeBannerAd.MediaCacheFlag.ALL)
                        .withAdListener(this)
                        .build());

    }

    /**
     * Leaves a failed load with no action. adContainer then never joins the layout, because only
     * onAdLoaded adds it.
     */
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Skips callbacks for any ad other than the current nativeBannerAd, for example one
        // replaced by a later loadNativeBannerAd call.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }

        // Adds the container on the first successful load only. A second addView of the same view
        // would throw, because it already has a parent.
        if (!adViewAttached) {
            adViewAttached = true;
            nativeAdLayout.addView(adContainer);
        }

        // Re-register the ad with the updated ad object.
        nativeBannerAd.unregisterView();
        // After unregistering, an ad that is no longer loaded or has been invalidated is left
        // unbound, with its container still attached.
        if (!nativeBannerAd.isAdLoaded() || nativeBannerAd.isAdInvalidated()) {
            return;
        }
        // The final argument, 20, is the size passed to the ad options icon, laid out horizontally
        // inside nativeAdLayout.
        AdOptionsView adChoicesView = new AdOptionsView(
                DetailSkinActivity.this, nativeBannerAd, nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL,
                20);
        // Clearing first keeps a single options view when onAdLoaded runs more than once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);
        // Rebinding registers the views again after the unregisterView call above.
        bindNativeBannerAd(nativeBannerAd, adContainer);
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
     * Shows a WebView's fullscreen content, such as video, over the whole window. It saves the
     * window's UI flags and orientation and restores them on hide. customView being non-null marks
     * the fullscreen state.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        public int originalOrientation;
        public int originalUiVisibility;
        public View customView;
        public CustomViewCallback customViewCallback;
        @Override
        public void onShowCustomView(View fullscreen, CustomViewCallback callback) {
            // A second show request while one is already showing closes the current one and
            // displays nothing new.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = fullscreen;
            // The UI flags and orientation are saved before they are changed, so onHideCustomView
            // can put back exactly these values.
            originalUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = getRequestedOrientation();
            customViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Hides the status and navigation bars while keeping the layout stable. The IMMERSIVE
            // flag keeps them hidden until the user swipes from an edge.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns no poster unless fullscreen content is showing. Otherwise it decodes the
            // video_poster drawable on each call.
            if (customView == null) {
                return null;
            }
            // Uses the application context's resources, so no reference to the activity is held in
            // the decoded bitmap.
            return BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    R.drawable.video_poster);
        }
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(customView);
            customView = null;
            // Restores in reverse order: it removes the view, clears the marker, resets the UI
            // flags and orientation, and then tells the WebView through the callback.
            getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);
            setRequestedOrientation(originalOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
    /**
     * Uses the static AdConfig.interstitialCounter as a gate. At 2 or more it shows an ad and
     * resets to 1; otherwise it adds 1. Starting from 1: the first call moves it to 2 with no ad,
     * and the next call shows an ad and resets it. Starting from 0, the first ad comes on the
     * third call.
     */
    public static void showInterstitialAd(@NonNull DetailSkinActivity context) {
        // Show an interstitial on every second call
        if (AdConfig.interstitialCounter >= 2) {
            // The counter resets after this switch even when the network name matches no case and
            // nothing is shown.
            switch (AdConfig.adNetwork) {
                case "APPLOVIN-M":
                    InterstitialAdShower.showApplovinMax(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "MOPUB":
                    InterstitialAdShower.showMopub(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "GAD":
                    InterstitialAdShower.showGad(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "ADMOB":
                    // "YES" shows an app-open ad, then starts loading the next one. "NO" shows an
                    // AdMob interstitial. "MIX" alternates between the two. Any other value shows
                    // nothing.
                    if (AdConfig.openAdMode.equals("YES")) {
                        AlienOpenAds.ShowOpen(context);
                        AlienOpenAds.LoadOpenAds(AdConfig.openAdId);
                    } else if (AdConfig.openAdMode.equals("NO")) {
                        InterstitialAdShower.showAdmob(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                    } else if (AdConfig.openAdMode.equals("MIX")) {
                        // The shared showOpenAdNext flag sets the alternation. For example, if it
                        // is true, this turn shows an open ad and sets it false, the next shown
                        // turn is an interstitial and sets it true, and so on.
                        if (AdConfig.showOpenAdNext) {
                            AlienOpenAds.ShowOpen(context);
                            AlienOpenAds.LoadOpenAds(AdConfig.openAdId);
                            AdConfig.showOpenAdNext = false;
                        } else {
                            InterstitialAdShower.showAdmob(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                            AdConfig.showOpenAdNext = true;
                        }
                    }
                    break;
                case "IRON":
                    InterstitialAdShower.showIronSource(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "UNITY":
                    InterstitialAdShower.showUnity(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "APPLOVIN-D":
                    InterstitialAdShower.showApplovinDiscovery(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "FACEBOOK":
                    InterstitialAdShower.showFacebook(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
                case "STARTAPP":
                    InterstitialAdShower.showStartApp(context, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                    break;
            }
            // Resetting to 1 rather than 0 means the very next call brings the counter back to 2,
            // so ads follow every second call.
            AdConfig.interstitialCounter = 1;
        } else {
            // Any counter value below 2, including zero or a negative value, only moves up by one
            // here.
            AdConfig.interstitialCounter=AdConfig.interstitialCounter + 1;
        }
    }
}
