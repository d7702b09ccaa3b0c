package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Gives the ad's body text; null means the body view is hidden.
 */
public class NativeAdBodyCheck {
    public static String check(NativeAd nativeAd, NativeAdView adView) {
        return nativeAd.getBody();
    }
}
