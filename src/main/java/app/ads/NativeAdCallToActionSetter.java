package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Sets the visibility of the call-to-action view and returns it.
 */
public class NativeAdCallToActionSetter {
    public static View apply(NativeAdView adView, int visibility) {
        View view = adView.getCallToActionView();
        view.setVisibility(visibility);
        return view;
    }
}
