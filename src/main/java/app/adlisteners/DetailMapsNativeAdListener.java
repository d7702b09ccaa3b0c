/*
 * Shows a freshly loaded native ad in the maps detail screen's placeholder. onNativeAdLoaded first
 * releases the ad the activity was holding and stores the new one in the shared activity.nativeAd
 * field, then inflates the admob_native3 layout and binds its asset views through the app.ads
 * helpers. Each optional asset is either filled or hidden depending on whether the ad supplies it.
 * Only after every view is set up is the ad attached to the view and the view swapped into the
 * placeholder.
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
import com.cynera.aot.ui.DetailMapsActivity;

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

public class DetailMapsNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    private final DetailMapsActivity activity;

    public DetailMapsNativeAdListener(DetailMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Destroying the old ad before the field is overwritten releases its resources; without
        // this each reload would leave the previous ad alive.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;

        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // A new view is inflated for every ad, with no parent root, so nothing from an earlier
        // ad's view carries over.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_native3, null);

        // These two binder calls run before any get...View call below, which read the asset views
        // back from adView.
        NativeAdMediaBinder.bind(adView, (MediaView) adView.findViewById(R.id.ad_media),
                R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action);
        NativeAdExtrasBinder.bind(adView, R.id.ad_app_icon, R.id.ad_price,
                R.id.ad_stars, R.id.ad_store);
        // Evaluated innermost first: the advertiser view is bound, the headline setter runs with
        // it, and the body check receives that result; a null result hides the body view.
        if (NativeAdBodyCheck.check(nativeAd, NativeAdHeadlineSetter.apply(nativeAd,
                (TextView) NativeAdAdvertiserBinder.bind(adView, R.id.ad_advertiser), adView)) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)NativeAdBodyTextSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button)NativeAdCallToActionSetter.apply(adView, View.VISIBLE))
                    .setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // The icon uses GONE so its space collapses; the other missing assets use INVISIBLE,
            // which keeps their space and the layout stable.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            NativeAdIconSetter.apply(nativeAd,(ImageView)adView.getIconView(),adView, View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)NativeAdPriceSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)NativeAdStoreSetter.apply(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdStarRatingSetter.apply(nativeAd,(RatingBar)adView.getStarRatingView(),adView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            NativeAdAdvertiserSetter.apply(nativeAd,(TextView)adView.getAdvertiserView(),adView, View.VISIBLE);
        }

        // Attaches the ad only once every asset view has been bound and filled, the order the SDK
        // expects.
        adView.setNativeAd(nativeAd);

        // Clearing first leaves the placeholder holding just this ad, even when ads load
        // repeatedly.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
