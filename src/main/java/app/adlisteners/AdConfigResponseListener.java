/*
 * Parses the config request's body and writes each value into the static AdConfig fields, which
 * the screens read when they pick and load ads. Keys are read one at a time in a fixed order, and
 * any failure is only logged.
 */
package app.adlisteners;

import com.android.volley.Response;
import com.cynera.aot.ui.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import adconfig.AdConfig;

/**
 * Fills AdConfig from the remote config, one JSON object whose keys are the field names.
 */
public class AdConfigResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public AdConfigResponseListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that is not a JSON object throws before any field is set.
            JSONObject json = new JSONObject(response);
            // getString throws on a missing key and the assignments run in order, so if "nativeId"
            // is absent, adNetwork through backupBannerId take the new values while nativeId
            // onward keep their previous ones.
            AdConfig.adNetwork = json.getString("adNetwork");
            AdConfig.backupAdNetwork = json.getString("backupAdNetwork");
            AdConfig.bannerId = json.getString("bannerId");
            AdConfig.backupBannerId = json.getString("backupBannerId");
            AdConfig.nativeId = json.getString("nativeId");
            AdConfig.nativeBannerMode = json.getString("nativeBannerMode");
            AdConfig.facebookNativeBannerId = json.getString("facebookNativeBannerId");
            AdConfig.admobExtra1 = json.getString("admobExtra1");
            AdConfig.admobExtra2 = json.getString("admobExtra2");
            AdConfig.admobExtra3 = json.getString("admobExtra3");
            AdConfig.admobExtra4 = json.getString("admobExtra4");
            AdConfig.admobExtra5 = json.getString("admobExtra5");
            AdConfig.interstitialId = json.getString("interstitialId");
            AdConfig.backupInterstitialId = json.getString("backupInterstitialId");
            AdConfig.openAdMode = json.getString("openAdMode");
            AdConfig.openAdId = json.getString("openAdId");
            // getBoolean also accepts the strings "true" and "false"; getInt truncates a
            // fractional number, so 2.9 becomes 2.
            AdConfig.showOpenAdNext = json.getBoolean("showOpenAdNext");
            AdConfig.interstitialCounter = json.getInt("interstitialCounter");
            AdConfig.skinViewer3d = json.getString("skinViewer3d");
            AdConfig.skinViewerUrl = json.getString("skinViewerUrl");
        } catch (JSONException e) {
            // The error is only logged; the request is not retried.
            e.printStackTrace();
        }
    }
}
