/*
 * Stand-in for the interstitial ads of the networks, whose SDKs are not served here: each show
 * puts up a Toast naming the network and the interstitial id.
 */
package ads;

import android.app.Activity;
import android.widget.Toast;

/**
 * Every call, whatever the counter, shows exactly one Toast; the backup network, backup id,
 * counter and extra arguments are ignored, and only the network label and primary interstitial id
 * reach its text.
 */
public class InterstitialAdShower {
    static void show(Activity activity, String network, String interstitialId) {
        Toast.makeText(activity, network + " interstitial " + interstitialId, Toast.LENGTH_SHORT).show();
    }

    public static void showAdmob(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter,
                                 String extra1, String extra2, String extra3, String extra4, String extra5) {
        show(activity, "ADMOB", interstitialId);
    }

    public static void showGad(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter) {
        show(activity, "GAD", interstitialId);
    }

    public static void showFacebook(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter) {
        show(activity, "FACEBOOK", interstitialId);
    }

    public static void showUnity(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter) {
        show(activity, "UNITY", interstitialId);
    }

    public static void showApplovinDiscovery(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter) {
        show(activity, "APPLOVIN-D", interstitialId);
    }

    public static void showApplovinMax(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter) {
        show(activity, "APPLOVIN-M", interstitialId);
    }

    public static void showStartApp(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter) {
        show(activity, "STARTAPP", interstitialId);
    }

    public static void showMopub(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter) {
        show(activity, "MOPUB", interstitialId);
    }

    public static void showIronSource(Activity activity, String backupAdNetwork, String interstitialId, String backupInterstitialId, int counter) {
        show(activity, "IRON", interstitialId);
    }
}
