package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills the icon view from the ad, then sets its visibility and returns it.
 */
public class NativeAdIconSetter {
    public static View apply(NativeAd nativeAd, ImageView view, NativeAdView adView, int visibility) {
        view.setImageDrawable(nativeAd.getIcon().getDrawable());
        view.setVisibility(visibility);
        return view;
    }
}
