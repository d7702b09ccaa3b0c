package app.ads;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Sets the visibility of the store view and returns it.
 */
public class NativeAdStoreSetter {
    public static View apply(NativeAdView adView, int visibility) {
        View view = adView.getStoreView();
        view.setVisibility(visibility);
        return view;
    }
}
