/*
 * Shows one map entry chosen by index from MapAdapter.mapList: its title, a web preview, an ad
 * slot picked by AdConfig.adNetwork, and two buttons. The install button runs DownloadTask, which
 * writes the archive to zipPath and, on success, calls unzipMap; that starts UnzipTask, whose
 * onPostExecute shows the install dialog and then an interstitial. Both tasks share the
 * progressDialog field, and each replaces it in its own start step. The index comes from intent
 * extras or saved state and is saved again in onSaveInstanceState. In FACEBOOK native-banner mode,
 * loadBannerAd and the NativeAdListener callbacks fill a banner view once the ad arrives.
 */
package com.cynera.aot.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.zip.ZipExtractor;

import adapters.MapAdapter;
import adconfig.AdConfig;
import adstate.AdRuntimeState;

import app.adlisteners.DetailDismissClickListener;
import app.adlisteners.DetailMapsAdListener;
import app.adlisteners.DetailMapsNativeAdListener;
import app.adlisteners.MapZipSaveTask;
import app.adlisteners.MinecraftLaunchClickListener;

/**
 * Implements NativeAdListener so that loadBannerAd can pass the activity itself as the listener
 * for the native banner request.
 */
public class DetailMapsActivity extends AppCompatActivity implements NativeAdListener {

    //Download
    public DownloadTask downloadTask;
    /**
     * Shared by DownloadTask and unzipMap: each assigns a new dialog before showing it, and each
     * onPostExecute dismisses whichever dialog the field holds at that moment.
     */
    public ProgressDialog progressDialog;

    public WebView webView;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Index into MapAdapter.mapList; every lookup in onCreate and the download click uses it, so a
     * value outside the list's range throws there.
     */
    public int position = DEFAULT_INDEX;

    public File worldsDir;
    /**
     * Set in onCreate once position is known: DownloadTask reads downloadUrl and writes the
     * archive file zipPath, and UnzipTask reads zipPath and writes under the folder extractPath.
     */
    public String zipPath, extractPath, downloadUrl;
    public File appDir;

    //Native banner
    public NativeBannerAd bannerAd;
    public LinearLayout bannerView;
    public NativeAdLayout bannerContainer;
    public FrameLayout adChoicesContainer;
    /**
     * Keeps bannerView from being added to bannerContainer more than once when onAdLoaded runs
     * again.
     */
    public boolean bannerAdAdded;

    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin_add_map);

        // Intent extras take priority; saved state is used only when the intent carries none.
        // Extras without a "position" key give 0, and so does no source at all.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = DEFAULT_INDEX;
        }

        // From API 30 (R) on, the root is the public Documents directory; below it, the external
        // storage root. On R and up this gives <Documents>/games/com.mojang/minecraftWorlds/.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            worldsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/games/com.mojang/minecraftWorlds/");
        } else {
            worldsDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/");
        }

        if (!worldsDir.exists()) {
            worldsDir.mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Named after the app_name string under the same root as worldsDir; below, only its
            // parent is used, as the download destination.
            appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            appDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }

        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        RelativeLayout rl = findViewById(R.id.layAds);
        FrameLayout flAds = findViewById(R.id.fl_adplaceholder);

        // Each case hands either the native slot flAds or the banner layout rl to a loader, with
        // the backup network and ids for fallback; a value with no case loads no ad. STARTAPP
        // passes no primary bannerId.
        switch (AdConfig.adNetwork) {
            case "GAD":
                AdMobLoader.loadGadNative(DetailMapsActivity.this, AdConfig.adNetwork, AdConfig.backupAdNetwork, flAds, AdConfig.nativeId, AdConfig.backupBannerId);
                break;
            case "IRON":
                AdNetworkLoader.loadIronSourceBanner(DetailMapsActivity.this, rl, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "ADMOB":
                // With "YES" the AdLoader is built here with this activity's listeners; any other
                // value goes through AdMobLoader.loadAdmobNative.
                if (AdConfig.nativeBannerMode.equals("YES")) {
                    AdLoader.Builder adlBuilder = new AdLoader.Builder(this, AdConfig.nativeId);
                    adlBuilder.forNativeAd(new DetailMapsNativeAdListener(DetailMapsActivity.this));

                    VideoOptions vop = new VideoOptions.Builder().build();

                    AdmobVideoConfigurer.configure(vop, adlBuilder);
                    // Set before the call below, which receives the flag's value as an argument.
                    AdRuntimeState.nativeBanner = true;

                    Bundle facebookExtras = new Bundle();
                    AdRequest adRequest = AdRequestFactory.create(facebookExtras, "native_banner", AdRuntimeState.nativeBanner, FacebookAdapter.class, facebookExtras);

                    adlBuilder.withAdListener(new DetailMapsAdListener(this))
                            .build()
                            .loadAd(adRequest);
                } else {
                    AdMobLoader.loadAdmobNative(DetailMapsActivity.this, AdConfig.adNetwork, AdConfig.backupAdNetwork, flAds, AdConfig.nativeId, AdConfig.backupBannerId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                }
                break;
            case "MOPUB":
                AdNetworkLoader.loadMopubBanner(DetailMapsActivity.this, rl, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "UNITY":
                AdNetworkLoader.loadUnityBanner(DetailMapsActivity.this, rl, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-D":
                AdNetworkLoader.loadAppLovinDiscoveryBanner(DetailMapsActivity.this, rl, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "APPLOVIN-M":
                AdNetworkLoader.loadAppLovinMaxBanner(DetailMapsActivity.this, rl, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                break;
            case "FACEBOOK":
                // loadBannerAd only inflates the view and starts the request; the view is attached
                // later, in onAdLoaded.
                if (AdConfig.nativeBannerMode.equals("YES")) {
                    loadBannerAd();
                } else {
                    AdNetworkLoader.loadFacebookBanner(DetailMapsActivity.this, rl, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.backupBannerId);
                }
                break;
            case "STARTAPP":
                AdNetworkLoader.loadStartAppBanner(DetailMapsActivity.this, rl, AdConfig.backupAdNetwork, AdConfig.backupBannerId);
                break;
            default:
                break;
        }

        Button btnDownload = findViewById(R.id.tb_download);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URL and title are read when the button is clicked. The file name is "/" + title
                // + ".zip", so a title "Wall" gives "/Wall.zip". The save runs on a plain Thread
                // in MapZipSaveTask, which is handed the dialog.
                String url = MapAdapter.mapList.get(position).url;
                String file = "/" + MapAdapter.mapList.get(position).title + ".zip";
                ProgressDialog dialog = new ProgressDialog(DetailMapsActivity.this);
                dialog.setMessage("Loading...");
                dialog.show();
                new Thread(new MapZipSaveTask(DetailMapsActivity.this, url, file, dialog)).start();
            }
        });

        // The install path uses the same root as worldsDir and appDir for this SDK level. The
        // archive is the file "DownloadedZip", and the map goes into minecraftWorlds/<title>/.
        downloadUrl = MapAdapter.mapList.get(position).url;
        // The destination is appDir's parent plus "/", so on R and up zipPath becomes
        // <Documents>/DownloadedZip.
        String destination = appDir.getParent() + "/";
        String fileName = MapAdapter.mapList.get(position).title;
        zipPath = destination + "DownloadedZip";
        // java.io.File drops the trailing slash of worldsDir's path, so adding "/" gives one
        // separator, e.g. .../minecraftWorlds/Wall/.
        extractPath = worldsDir + "/" + MapAdapter.mapList.get(position).title + "/";
        // Created now so the install click can check its status; a fresh task is PENDING, so the
        // first click runs this instance.
        downloadTask = new DownloadTask();

        Button button1 = findViewById(R.id.tb_install);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An AsyncTask can run only once, so a repeated install needs a new task
                if (downloadTask.getStatus() != AsyncTask.Status.PENDING) {
                    downloadTask = new DownloadTask();
                }
                // A click while a download is still running makes and executes a second task,
                // which the default serial executor runs after the first.
                downloadTask.execute(downloadUrl);
            }
        });

        TextView TV = findViewById(R.id.txt_judul);
        TV.setText(MapAdapter.mapList.get(position).title);

        // Loads the entry's previewUrl. Built-in zoom is on but the on-screen zoom buttons are
        // hidden, leaving pinch zoom.
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.loadUrl(MapAdapter.mapList.get(position).previewUrl);
    }

    /**
     * Install Dialog
     */
    public static void showInstallDialog(DetailMapsActivity detailMapsActivity) {
        // Static, taking the activity as its context. "Open" goes to MinecraftLaunchClickListener
        // and "Close" to DetailDismissClickListener; the dialog is cancelable, so back or an
        // outside tap closes it without either listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(detailMapsActivity);

        builder.setCancelable(true);
        builder.setIcon(R.drawable.ic_baseline_add_to_home_screen_24);
        builder.setTitle("Install Success!!");
        builder.setMessage("Please open or restart your MCPE");
        MinecraftLaunchClickListener openMCPE = new MinecraftLaunchClickListener(detailMapsActivity);
        builder.setPositiveButton("Open", openMCPE);
        DetailDismissClickListener dismissClickListener = new DetailDismissClickListener(detailMapsActivity);
        builder.setNegativeButton("Close", dismissClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Extract file
     */
    public void unzipMap() throws IOException {
        // Although declared to throw IOException, the body only shows a non-cancelable spinner and
        // starts the task; extraction errors come back as FALSE in UnzipTask.onPostExecute, which
        // dismisses this dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        UnzipTask unzipTask = new UnzipTask();
        // Passed as args[0] and args[1] of doInBackground.
        unzipTask.execute(zipPath, extractPath);
    }

    /**
     * Reports one Boolean; any exception thrown in doInBackground turns into FALSE.
     */
    public class UnzipTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        public Boolean doInBackground(final String... args) {
            final String zipFilePath = args[0];
            final String targetPath = args[1];
            File archive = new File(zipFilePath);
            // Every entry is first handled by extractEntry, which makes folders and files under
            // targetPath. ZipExtractor then runs over the fields zipPath and extractPath, which
            // hold the same values unzipMap passed as arguments.
            try (ZipFile zipfile = new ZipFile(archive)) {
                for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    extractEntry(zipfile, entry, targetPath);
                }
                ZipExtractor extractor = new ZipExtractor(zipPath, extractPath, 2);
                extractor.extract();
            } catch (Exception e) {
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // The spinner is dismissed whether or not extraction succeeded; only a finished
            // extraction reports success.
            progressDialog.dismiss();
            if (success) {
                // The install dialog is shown first, then the interstitial is requested with the
                // same activity.
                showInstallDialog(DetailMapsActivity.this);
                showInterstitialAd(DetailMapsActivity.this);
            } else {
                Toast.makeText(DetailMapsActivity.this, "Install Failed!!", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Directory entries become folders. For a file entry the parent is created when missing,
         * then the file is opened for writing, which creates it or empties an existing one.
         */
        public final void extractEntry(final ZipFile zipfile, final ZipEntry entry, final String targetPath) throws IOException {
            if (entry.isDirectory()) {
                final File dir = resolveEntry(targetPath, entry);
                ensureDirectory(dir);
            } else {
                final File file = resolveEntry(targetPath, entry);
                if (!file.getParentFile().exists()) {
                    ensureDirectory(file.getParentFile());
                }

                // Only the file is created here; the entry's bytes are not copied
                try (final BufferedInputStream bufferedInputStream = new BufferedInputStream(zipfile.getInputStream(entry));
                     final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                    bufferedOutputStream.flush();
                }
            }
        }

        /**
         * Compares canonical paths. With targetPath .../Wall/, an entry "../x" resolves to
         * .../minecraftWorlds/x, which neither equals the base nor starts with ".../Wall" plus a
         * separator, so it throws. The added separator also stops a sibling such as .../Wall2/a
         * from passing the prefix test. The File returned is the non-canonical one.
         */
        private File resolveEntry(final String targetPath, final ZipEntry entry) throws IOException {
            final String base = new File(targetPath).getCanonicalPath();
            final File file = new File(targetPath, entry.getName());
            final String path = file.getCanonicalPath();
            if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            return file;
        }

        /**
         * Throws when mkdirs fails; inside doInBackground this is caught and becomes FALSE.
         */
        public final void ensureDirectory(final File f) {
            if (!f.exists()) {
                if (!f.mkdirs()) {
                    throw new RuntimeException("Can not create dir " + f);
                }
            }
        }
    }

    /**
     * Download Task
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * Starts empty and is set to "true" or "false" in doInBackground; onPostExecute tests this
         * field, because the result it receives is null on both paths.
         */
        public String downloadResult = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Horizontal style with the default maximum of 100, matching the percentage that
            // onProgressUpdate passes to setProgress.
            progressDialog = new ProgressDialog(DetailMapsActivity.this);
            progressDialog.setMessage("Downloading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection con = url.openConnection();
                con.connect();
                // Used only as the divisor for the percentage below.
                int fileLength = con.getContentLength();

                // The length above comes from con, but the bytes are read through a second
                // connection opened by openStream.
                // zipPath names the archive file itself, not a folder. UnzipTask later reads the
                // same path. Both streams are closed however the copy ends.
                try (InputStream is = new BufferedInputStream(url.openStream());
                     OutputStream os = new FileOutputStream(zipPath)) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;

                    while ((count = is.read(data)) != -1) {
                        total += count;
                        // total is a long, so total * 100 is computed without int overflow on
                        // large files. With a length of 2048, the first 1024 bytes publish "50"
                        // and the next 1024 publish "100".
                        publishProgress("" + (int) (total * 100 / fileLength));
                        os.write(data, 0, count);
                    }
                }

                // Reached only when the read loop hits end of stream and both streams close
                // without an exception.
                downloadResult = "true";
                return null;
            } catch (Exception e) {
                downloadResult = "false";
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            // Runs on the UI thread; the percentage string is parsed back to an int for the bar.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed before unzipMap, which replaces the progressDialog field with its own
            // spinner.
            progressDialog.dismiss();
            if (downloadResult.equalsIgnoreCase("true")) {
                try {
                    // unzipMap only starts an UnzipTask and returns at once; the install dialog and
                    // the interstitial follow from UnzipTask.onPostExecute once extraction ends.
                    unzipMap();
                } catch (IOException e) {
                    // The exception is only logged; this branch shows no toast.
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(DetailMapsActivity.this, "Install Failed!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Show Interstitial Ad
     */
    public static void showInterstitialAd(DetailMapsActivity detailMapsActivity) {
        // An unmatched adNetwork value shows nothing.
        switch (AdConfig.adNetwork) {
            case "GAD":
                InterstitialAdShower.showGad(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "IRON":
                InterstitialAdShower.showIronSource(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "ADMOB":
                // "YES" shows an open ad and loads the next one with openAdId; "NO" shows an
                // interstitial. "MIX" alternates on the static AdConfig.showOpenAdNext: when it is
                // true an open ad is shown and the flag is set false, and the next call shows an
                // interstitial and sets it true again. Any other value shows nothing for ADMOB.
                if (AdConfig.openAdMode.equals("YES")) {
                    AlienOpenAds.ShowOpen(detailMapsActivity);
                    AlienOpenAds.LoadOpenAds(AdConfig.openAdId);
                } else if (AdConfig.openAdMode.equals("NO")) {
                    InterstitialAdShower.showAdmob(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                } else if (AdConfig.openAdMode.equals("MIX")) {
                    if (AdConfig.showOpenAdNext) {
                        AlienOpenAds.ShowOpen(detailMapsActivity);
                        AlienOpenAds.LoadOpenAds(AdConfig.openAdId);

                        AdConfig.showOpenAdNext = false;
                    } else {
                        InterstitialAdShower.showAdmob(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                        AdConfig.showOpenAdNext = true;
                    }
                }
                break;
            case "MOPUB":
                InterstitialAdShower.showMopub(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "UNITY":
                InterstitialAdShower.showUnity(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "APPLOVIN-D":
                InterstitialAdShower.showApplovinDiscovery(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "APPLOVIN-M":
                InterstitialAdShower.showApplovinMax(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "FACEBOOK":
                InterstitialAdShower.showFacebook(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            case "STARTAPP":
                InterstitialAdShower.showStartApp(detailMapsActivity, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.backupInterstitialId, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Close activity
     */
    public void keluar(View v) {
        // Ends the activity; the View argument is not used.
        finish();
    }

    /**
     * Listener for Native Banner Ads
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one held in bannerAd.
        if (bannerAd == null || bannerAd != ad) {
            return;
        }

        if (!bannerAdAdded) {
            bannerAdAdded = true;
            // Attached on the first matching load only; bannerAdAdded keeps later loads from
            // adding the same view again.
            bannerContainer.addView(bannerView);
        }

        //Unregister last ad
        bannerAd.unregisterView();

        // After unregistering, an ad that is not loaded or has been invalidated leaves the view as
        // it is.
        if (!bannerAd.isAdLoaded() || bannerAd.isAdInvalidated()) {
            return;
        }

        // The container is cleared first, so repeated loads do not stack AdOptionsViews.
        AdOptionsView adOptionsView = new AdOptionsView(this, bannerAd, bannerContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        populateBannerAdView(bannerAd, bannerView);
    }

    /**
     * Custom Populate a NativeBannerAd into a container.
     */
    public final void populateBannerAdView(NativeBannerAd bannerAd, View bannerView) {
        // Expects a view inflated from native_banner_ad_unit. Called once in loadBannerAd before
        // the ad loads and again in onAdLoaded. Interaction is registered on the field
        // bannerContainer, not on a parameter, and the call-to-action button is the only clickable
        // view.
        TextView sponsoredLabel = bannerView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdTitle = bannerView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = bannerView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(bannerAd.getAdSocialContext());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // native_banner_ad_unit must contain the icon view's id.
        MediaView nativeAdIconView = bannerView.findViewById(R.id.native_icon_view);
        ImageView nativeAdcustomIconView = bannerView.findViewById(R.id.image_view_icon_view);
        // The MediaView shows the ad icon and the custom ImageView is hidden.
        nativeAdIconView.setVisibility(View.VISIBLE);
        nativeAdcustomIconView.setVisibility(View.GONE);

        bannerAd.registerViewForInteraction(
                bannerContainer, nativeAdIconView, clickableViews);
        sponsoredLabel.setText(R.string.sponsored);
    }

    /**
     * FB Native Banner
     */
    public void loadBannerAd() {
        // bannerContainer is assigned inline and used as the inflate parent with attachToRoot
        // false, so the view gets the container's layout params but is not added until onAdLoaded.
        bannerView = (LinearLayout) LayoutInflater.from(DetailMapsActivity.this).inflate(R.layout.native_banner_ad_unit,
                bannerContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container), false);
        adChoicesContainer = bannerView.findViewById(R.id.ad_choices_container);

        bannerAd = new NativeBannerAd(DetailMapsActivity.this, AdConfig.facebookNativeBannerId);
        populateBannerAdView(bannerAd, bannerView);

        // MediaCacheFlag.ALL caches all of the ad's media before the load is reported, and the
        // activity is the listener, so onAdLoaded and onError arrive here.
        bannerAd.loadAd(
                bannerAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(this)
                        .build());
    }

    /**
     * Empty, so a failed native banner leaves the slot without an ad and tries no backup network.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "position" key that onCreate reads when the intent carries no
        // extras.
        outState.putInt("position", position);
    }
}
