/*
 * Robolectric tests of how screens place ads according to the static AdConfig fields, which setUp
 * resets before each test. Each test sets the network, mode and unit ids, then builds a screen and
 * checks what its placeholders hold or which toast an ad call leaves. The cases are a native ad
 * whose missing assets are hidden, the fallback to a Facebook native banner, a banner in layAds,
 * MIX mode alternating between interstitial and open ad, and a skin screen that shows its
 * interstitial only on every second call.
 */
package com.cynera.aot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adapters.AvatarAdapter;
import adconfig.AdConfig;
import models.Avatar;
import support.Support;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        Support.resetAdConfig();
    }

    @Test
    public void admobNativeAdRendersWithMissingAssetsHidden() {
        // The headline ends up showing this unit id, which ties the rendered ad to this
        // configuration.
        AdConfig.adNetwork = "ADMOB";
        AdConfig.nativeBannerMode = "YES";
        AdConfig.nativeId = "native-unit-7";
        ListAddonsActivity list = Robolectric.buildActivity(ListAddonsActivity.class).setup().get();
        ViewGroup placeholder = list.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        NativeAdView adView = (NativeAdView) placeholder.getChildAt(0);
        assertEquals("native-unit-7", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(View.VISIBLE, adView.getHeadlineView().getVisibility());
        // Missing text assets become INVISIBLE and keep their space, while the missing icon
        // becomes GONE.
        assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, adView.getCallToActionView().getVisibility());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, adView.getAdvertiserView().getVisibility());
    }

    @Test
    public void failedAdmobLoadFallsBackToFacebookNativeBannerAttachedOnce() {
        AdConfig.adNetwork = "ADMOB";
        AdConfig.nativeBannerMode = "YES";
        AdConfig.facebookNativeBannerId = "fb-native-banner";
        // Only the Facebook native banner id is set here; afterwards the AdMob placeholder has no
        // children and the banner container has exactly one.
        ListAddonsActivity list = Robolectric.buildActivity(ListAddonsActivity.class).setup().get();
        ViewGroup container = list.findViewById(R.id.native_banner_ad_container);
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertEquals(1, container.getChildCount());

        // A second onAdLoaded for the same ad must not add another view, and the ad choices
        // container ends up with exactly one.
        list.onAdLoaded(list.nativeBannerAd);
        assertEquals(1, container.getChildCount());
        assertEquals(1, list.adChoicesContainer.getChildCount());
    }

    @Test
    public void bannerNetworkPutsItsBannerIntoLayAds() {
        AdConfig.adNetwork = "UNITY";
        AdConfig.bannerId = "unity-banner";
        Robolectric.buildActivity(ListMapActivity.class).setup();
        DetailMapsActivity detail = Robolectric.buildActivity(DetailMapsActivity.class, new Intent().putExtra("position", 0)).setup().get();
        ViewGroup layAds = detail.findViewById(R.id.layAds);
        assertEquals(1, layAds.getChildCount());
        // The banner is a TextView that names the network and the unit id, which lets the test
        // read which banner was placed.
        assertEquals("UNITY banner unity-banner", ((TextView) layAds.getChildAt(0)).getText().toString());
    }

    @Test
    public void mixAlternatesInterstitialAndOpenAd() {
        Robolectric.buildActivity(ListAddonsActivity.class).setup();
        DetailBehaviorActivity detail = Robolectric.buildActivity(DetailBehaviorActivity.class, new Intent().putExtra("position", 0)).setup().get();
        // Ad settings change only after both screens are set up, so the three explicit calls alone
        // decide the toasts.
        AdConfig.adNetwork = "ADMOB";
        AdConfig.openAdMode = "MIX";
        AdConfig.interstitialId = "admob-interstitial";
        // In MIX mode the calls alternate: interstitial, then open ad, then interstitial again.
        DetailBehaviorActivity.showInterstitialAd(detail);
        assertEquals("ADMOB interstitial admob-interstitial", ShadowToast.getTextOfLatestToast());
        DetailBehaviorActivity.showInterstitialAd(detail);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Open ad"));
        DetailBehaviorActivity.showInterstitialAd(detail);
        assertEquals("ADMOB interstitial admob-interstitial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skinDetailShowsInterstitialOnEverySecondCall() {
        ArrayList<Avatar> skins = new ArrayList<>();
        skins.add(new Avatar(1, "Scout", "https://content.example/skins/scout.png", ""));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The adapter is created with the one-skin list before the detail screen opens at position
        // 0; the instance itself is not kept.
        new AvatarAdapter(skins, main);
        DetailSkinActivity detail = Robolectric.buildActivity(DetailSkinActivity.class, new Intent().putExtra("position", 0)).setup().get();
        AdConfig.adNetwork = "FACEBOOK";
        AdConfig.interstitialId = "fb-interstitial";
        // Toasts are cleared after setup, so a null latest toast means the call showed nothing.
        ShadowToast.reset();
        // The first call shows nothing, the second shows the interstitial and the third shows
        // nothing again, so the count carries across calls.
        DetailSkinActivity.showInterstitialAd(detail);
        assertNull(ShadowToast.getTextOfLatestToast());
        DetailSkinActivity.showInterstitialAd(detail);
        assertEquals("FACEBOOK interstitial fb-interstitial", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        DetailSkinActivity.showInterstitialAd(detail);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
