package app.ads;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills the advertiser view from the ad, then sets its visibility and returns it.
 */
public class NativeAdAdvertiserSetter {
    public static View apply(NativeAd nativeAd, TextView view, NativeAdView adView, int visibility) {
        view.setText(nativeAd.getAdvertiser());
        view.setVisibility(visibility);
        return view;
    }
}
