/*
 * Checks SplashActivity's two jobs: filling the static AdConfig from the served config through
 * AdConfigResponseListener, and opening MainActivity eight seconds after onCreate whether or not
 * the config came. The main looper's clock only moves when a test advances it with
 * Support.idleFor, so the timer fires exactly when a test allows it.
 */
package com.cynera.aot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import adconfig.AdConfig;
import app.adlisteners.AdConfigResponseListener;
import support.Support;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        Support.resetAdConfig();
        Support.startServer();
    }

    private static void assertOpensMainAfterEightSeconds(SplashActivity splash) {
        // The clock has already run while the config arrived; the timer counts from onCreate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 8100 ms clears the eight-second timer with 100 ms to spare.
        Support.idleFor(8100);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineFillsAdConfigFromServerThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // waitFor idles the looper until the network name arrives; the other fields are then
        // compared with what the served config holds.
        Support.waitFor(() -> AdConfig.adNetwork.equals("FACEBOOK"));
        assertEquals("fb-banner-1", AdConfig.bannerId);
        assertEquals("STARTAPP", AdConfig.backupAdNetwork);
        assertEquals("1", AdConfig.skinViewer3d);
        assertEquals(1, AdConfig.interstitialCounter);
        assertFalse(AdConfig.showOpenAdNext);
        assertOpensMainAfterEightSeconds(splash);
    }

    @Test
    public void offlineKeepsDefaultsAndStillOpensMain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity must skip the request; the sleep and idleFor(100)
        // give any that started time to land, and the defaults set in setUp must remain.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(500);
        Support.idleFor(100);
        assertEquals("", AdConfig.adNetwork);
        assertEquals("0", AdConfig.skinViewer3d);
        assertOpensMainAfterEightSeconds(splash);
    }

    @Test
    public void leftBeforeTheTimerEndsOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Leaving right after setup and then passing the timer must open nothing, so the pending
        // start has to be dropped when the activity goes away.
        controller.pause().stop().destroy();
        Support.idleFor(8100);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void bodyThatIsNotJsonLeavesAdConfig() {
        // get() without setup gives an activity that was never created; UNITY differs from the
        // default empty string, so an overwrite by the bad body would show.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        AdConfig.adNetwork = "UNITY";
        new AdConfigResponseListener(splash).onResponse("<html>not json</html>");
        assertEquals("UNITY", AdConfig.adNetwork);
        assertEquals(1, AdConfig.interstitialCounter);
    }
}
