package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Registers the advertiser view and hands back the headline view.
 */
public class NativeAdAdvertiserBinder {
    public static View bind(NativeAdView adView, int advertiserId) {
        adView.setAdvertiserView(adView.findViewById(advertiserId));
        return adView.getHeadlineView();
    }
}
