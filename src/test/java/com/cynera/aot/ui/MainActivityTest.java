/*
 * Robolectric tests of the main screen, which is built fresh after the ad settings are reset for
 * each test. They check that the four buttons start their screens and that back opens a dialog
 * whose positive button finishes the activity. The in-app update and review flows are driven by
 * swapping fake Play managers into the activity's fields and attaching the listeners the activity
 * uses. One test relies on setup alone, in which the update request fails and leaves a toast.
 */
package com.cynera.aot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adlisteners.MainSuccessListener;
import app.adlisteners.ReviewCompleteListener;
import support.Support;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        Support.resetAdConfig();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // The two arrays run in parallel, pairing index i's button with the screen it must start,
        // and each click's intent is taken off the started queue before the next click.
        int[] buttons = {R.id.btn_addons, R.id.btn_maps, R.id.btn_skins, R.id.btn_more};
        Class<?>[] screens = {ListAddonsActivity.class, ListMapActivity.class, ListAvatarActivity2.class, ListMoreActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksAndItsPositiveButtonFinishes() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Support.idleFor(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadedUpdateShowsPromptWhoseRestartCompletesIt() throws Exception {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        // The fake is walked through an available update, user acceptance, download start and
        // download completion, so the info it returns describes a downloaded flexible update.
        updates.setUpdateAvailable(2);
        updates.startUpdateFlowForResult(updates.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, (Activity) activity, 1);
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        // The fake replaces the activity's manager, so the restart button acts on it, and the last
        // check reads the result through isInstallSplashScreenVisible.
        activity.appUpdateManager = updates;
        updates.getAppUpdateInfo().addOnSuccessListener(new MainSuccessListener(activity));
        Support.idleFor(0);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.update_prompt).getVisibility());
        activity.findViewById(R.id.btn_restart).performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void failingUpdateRequestShowsToast() {
        // Nothing is faked here: setup makes the update request itself, and this test only waits
        // for its failure toast.
        Support.waitFor(() -> "In-App Request Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void successfulReviewRequestLaunchesTheFlow() {
        ReviewInfo[] launched = new ReviewInfo[1];
        // The subclass records the info it receives and still delegates to the fake, so the test
        // can compare that info with what the listener stored.
        activity.reviewManager = new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(Activity from, ReviewInfo info) {
                launched[0] = info;
                return super.launchReviewFlow(from, info);
            }
        };
        activity.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(activity));
        Support.idleFor(0);
        // The object passed to the launch call must be the very ReviewInfo the listener saved in
        // reviewInfo, and it must not be null.
        assertSame(activity.reviewInfo, launched[0]);
        assertTrue(launched[0] != null);
    }
}
