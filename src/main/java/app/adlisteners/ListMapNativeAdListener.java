/*
 * Shows a freshly loaded native ad in the list screen's placeholder. The activity keeps one
 * current NativeAd: the old one is destroyed before the new one is stored. The code inflates the
 * native ad layout and registers its asset views on the NativeAdView. It then fills each asset
 * from the ad, or hides the view when the asset is null. Finally it binds the ad and replaces the
 * placeholder's contents.
 */
package app.adlisteners;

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
import com.cynera.aot.ui.ListMapActivity;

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

/**
 * Registered as the load callback for native ads requested by ListMapActivity. It reads and writes
 * that activity's nativeAd field.
 */
public class ListMapNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ListMapActivity activity;

    public ListMapNativeAdListener(ListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        //ads init
        NativeAd ad = this.activity.nativeAd;
        // Destroying the previous ad before overwriting the reference frees its resources. Once
        // the field is reassigned, no reference to the old ad remains to destroy later.
        if (ad != null) {
            ad.destroy();
        }
        this.activity.nativeAd = nativeAd;
        FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
        // Inflated with a null parent because it is attached by hand later, after the old content
        // is removed.
        NativeAdView adView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        // The views must be registered on adView before the getXxxView() calls below, or those
        // getters would have nothing to return.
        NativeAdMediaBinder.bind(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        NativeAdExtrasBinder.bind(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // This nested call chains three helpers over the advertiser view, the headline and the ad.
        // A null result from the check hides the body view; otherwise the body text is set.
        if (NativeAdBodyCheck.check(nativeAd, NativeAdHeadlineSetter.apply(nativeAd, (TextView) NativeAdAdvertiserBinder.bind(adView, R.id.ad_advertiser), adView)) == null) {
            // INVISIBLE keeps the empty slot's space, so the layout does not shift.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) NativeAdBodyTextSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }
        // Each remaining asset follows the same rule: null hides the slot, otherwise the helper
        // makes it VISIBLE and the value is filled in.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) NativeAdCallToActionSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // GONE, so a missing icon takes no space, unlike the other assets.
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
        // setNativeAd is called after all asset views are filled and registered, so the ad is
        // attached to a fully built view.
        adView.setNativeAd(nativeAd);
        // removeAllViews leaves only the new ad view in the placeholder, even after repeated
        // loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
