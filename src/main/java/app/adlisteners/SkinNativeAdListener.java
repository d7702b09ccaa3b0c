/*
 * Places a loaded Google native ad in the fl_adplaceholder of ListAvatarActivity2, with the same
 * steps as ActivityNativeAdListener. The previous ad in activity.nativeAd is destroyed and
 * replaced, the admob_native layout is inflated and its asset views are bound, and each asset is
 * either filled or hidden according to whether the ad supplies it. The ad is attached last, and
 * the view then replaces the placeholder's contents. Because activity.nativeAd is shared with
 * ActivityNativeAdListener, either listener may destroy an ad the other one stored.
 */
package app.adlisteners;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;
import com.cynera.aot.ui.ListAvatarActivity2;

import app.ads.NativeAdAdvertiserBinder;
import app.ads.NativeAdAdvertiserSetter;
import app.ads.NativeAdBodyCheck;
import app.ads.NativeAdBodyTextSetter;
import app.ads.NativeAdCallToActionSetter;
import app.ads.NativeAdExtrasBinder;
import app.ads.NativeAdHeadlineSetter;
import app.ads.NativeAdIconSetter;
import app.ads.NativeAdMediaBinder;
import app.ads.NativeAdPriceSetter;
import app.ads.NativeAdStarRatingSetter;
import app.ads.NativeAdStoreSetter;

public class SkinNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Holds the activity whose nativeAd field and placeholder this listener updates.
     */
    public final ListAvatarActivity2 activity;
    public SkinNativeAdListener(ListAvatarActivity2 listAvatarActivity) {
        activity = listAvatarActivity;
    }
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Null only before the first load; otherwise the old ad is released before its reference
        // is lost.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // No parent is given at inflation, so layout parameters come from the FrameLayout when the
        // view is added.
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        NativeAdMediaBinder.bind(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body,
                R.id.ad_call_to_action);
        NativeAdExtrasBinder.bind(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // Hide each optional asset view the ad does not provide, otherwise fill and show it
        if (NativeAdBodyCheck.check(nativeAd, NativeAdHeadlineSetter.apply(nativeAd, (TextView) NativeAdAdvertiserBinder.bind(adView, R.id.ad_advertiser), adView)) == null) {
            // Taken when the body check, given the headline setter's result for the freshly bound
            // advertiser view, returns null; the body stays in the layout but is not drawn.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) NativeAdBodyTextSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) NativeAdCallToActionSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // GONE here, unlike INVISIBLE for the other assets, so the layout closes the gap a
            // missing icon would leave.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            NativeAdIconSetter.apply(nativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) NativeAdPriceSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) NativeAdStoreSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdStarRatingSetter.apply(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdAdvertiserSetter.apply(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }
        // Set after all asset views are registered and filled, so the ad view already holds every
        // asset it shows.
        adView.setNativeAd(nativeAd);
        // Emptied before adding, so each load shows one ad instead of stacking views.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
