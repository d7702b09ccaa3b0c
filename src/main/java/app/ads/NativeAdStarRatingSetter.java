package app.ads;

import android.view.View;
import android.widget.RatingBar;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills the star-rating view from the ad, then sets its visibility and returns it.
 */
public class NativeAdStarRatingSetter {
    public static View apply(NativeAd nativeAd, RatingBar view, NativeAdView adView, int visibility) {
        view.setRating(nativeAd.getStarRating().floatValue());
        view.setVisibility(visibility);
        return view;
    }
}
