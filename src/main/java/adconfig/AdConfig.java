package adconfig;

/**
 * Ad settings that every screen reads when it picks and loads its ads. AdConfigResponseListener
 * fills them from the remote config; until then (or offline) these defaults stay.
 */
public class AdConfig {
    public static String adNetwork = "";
    public static String backupAdNetwork = "";
    public static String bannerId = "";
    public static String backupBannerId = "";
    public static String nativeId = "";
    /** "YES" takes the native banner paths, "NO" the network loaders. */
    public static String nativeBannerMode = "";
    public static String facebookNativeBannerId = "";
    public static String admobExtra1 = "";
    public static String admobExtra2 = "";
    public static String admobExtra3 = "";
    public static String admobExtra4 = "";
    public static String admobExtra5 = "";
    public static String interstitialId = "";
    public static String backupInterstitialId = "";
    /** "YES" open ad, "NO" interstitial, "MIX" alternating through showOpenAdNext. */
    public static String openAdMode = "";
    public static String openAdId = "";
    public static boolean showOpenAdNext = false;
    public static int interstitialCounter = 1;
    public static String skinViewer3d = "0";
    public static String skinViewerUrl = "";
}
