/*
 * Checks ListMoreActivity against the served more-apps list: rows show app names and open their
 * links with ACTION_VIEW, closing before the list arrives leaves no dialog or adapter, and a
 * missing list gives an Error toast.
 */
package com.cynera.aot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Support;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Before
    public void setUp() {
        Support.resetAdConfig();
        Support.startServer();
    }

    @Test
    public void rowsShowServedAppsAndOpenTheirLinks() {
        ListMoreActivity more = Robolectric.buildActivity(ListMoreActivity.class).setup().get();
        // adapter stays null until the list is handled; idleFor(0) then lays out the rows, whose
        // item view is itself the TextView.
        Support.waitFor(() -> more.adapter != null);
        Support.idleFor(0);
        TextView second = (TextView) more.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Seed Finder", second.getText().toString());
        second.performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.example/app/seed_finder", intent.getDataString());
    }

    @Test
    public void closingWhileTheListLoadsDropsItsRequestAndDialog() throws Exception {
        ActivityController<ListMoreActivity> controller = Robolectric.buildActivity(ListMoreActivity.class).create();
        // No main-looper turn between onCreate and onDestroy, so the list cannot have arrived yet.
        controller.destroy();
        assertFalse(controller.get().progressDialog.isShowing());
        // The sleep gives a request still running in the background time to finish, and idleFor(0)
        // delivers anything it posted; a null adapter means the result was dropped.
        Thread.sleep(500);
        Support.idleFor(0);
        assertNull(controller.get().adapter);
    }

    @Test
    public void missingListShowsErrorAndClosesTheDialog() throws Exception {
        // whileNotServed puts the file back in a finally block, so later tests see it even when an
        // assertion here fails; the body returns null only because it is a Callable.
        Support.whileNotServed("apps.example/json_alien/more.json", () -> {
            Robolectric.buildActivity(ListMoreActivity.class).setup();
            Support.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            return null;
        });
    }
}
