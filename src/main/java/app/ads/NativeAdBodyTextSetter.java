package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Sets the visibility of the body view and returns it.
 */
public class NativeAdBodyTextSetter {
    public static View apply(NativeAdView adView, int visibility) {
        View view = adView.getBodyView();
        view.setVisibility(visibility);
        return view;
    }
}
