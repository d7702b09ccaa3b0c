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

import ads.AdvertiserSetup;
import ads.AdvertiserViewSetup;
import ads.BodyViewAccess;
import ads.CallToActionViewAccess;
import ads.IconSetup;
import ads.NativeAdBodyLookup;
import ads.NativeAdTextSetup;
import ads.NativeAdViewExtras;
import ads.NativeAdViewSetup;
import ads.PriceViewAccess;
import ads.StarRatingSetup;
import ads.StoreViewAccess;

/**
 * Renders each loaded native ad into the fl_adplaceholder frame of the skin list activity,
 * replacing any ad shown before.
 */
public class SkinNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ListAvatarActivity2 activity;
    public SkinNativeAdListener(ListAvatarActivity2 listAvatarActivity) {
        activity = listAvatarActivity;
    }
    @Override
    public void onNativeAdLoaded(NativeAd natAd) {
        // Only one ad is held at a time. The previous one is destroyed before the field is
        // overwritten, or its resources would never be released.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = natAd;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // Inflated without a parent because it is attached to the placeholder only at the end,
        // after every asset is filled.
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        // Asset views must be registered before the checks below. The getters return only views
        // registered here and would otherwise be null.
        NativeAdViewSetup.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body,
                R.id.ad_call_to_action);
        NativeAdViewExtras.bindExtraViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // Hide each optional asset view the ad does not provide, otherwise fill and show it
        if (NativeAdBodyLookup.body(natAd, NativeAdTextSetup.apply(natAd, (TextView) AdvertiserViewSetup.bindAdvertiserView(adView, R.id.ad_advertiser), adView)) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) BodyViewAccess.showBodyView(adView, View.VISIBLE)).setText(natAd.getBody());
        }
        if (natAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) CallToActionViewAccess.showCallToActionView(adView, View.VISIBLE)).setText(natAd.getCallToAction());
        }
        if (natAd.getIcon() == null) {
            // The icon uses GONE so its space collapses. The other missing assets use INVISIBLE
            // and keep their layout space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            IconSetup.showIcon(natAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }
        if (natAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) PriceViewAccess.showPriceView(adView, View.VISIBLE)).setText(natAd.getPrice());
        }
        if (natAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StoreViewAccess.showStoreView(adView, View.VISIBLE)).setText(natAd.getStore());
        }
        if (natAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            StarRatingSetup.showStarRating(natAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }
        if (natAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            AdvertiserSetup.showAdvertiser(natAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }
        // Called only after every asset view is registered and filled, so the ad is tied to the
        // finished view.
        adView.setNativeAd(natAd);
        // Clears the placeholder first so repeated loads do not stack ad views.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
