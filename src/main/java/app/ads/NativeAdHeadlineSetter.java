package app.ads;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts the ad's headline and media content in place and hands the ad view on.
 */
public class NativeAdHeadlineSetter {
    public static NativeAdView apply(NativeAd nativeAd, TextView headlineView, NativeAdView adView) {
        headlineView.setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        return adView;
    }
}
