/*
 * Checks the skin grid, the skin detail and its downloads with Robolectric against the content
 * server. DetailSkinActivity gets only a position and reads the skin from the static
 * AvatarAdapter.items, so each test fills that list first, either by opening the grid, which loads
 * three served skins, or by constructing an AvatarAdapter over a hand-made list. Results are read
 * from the WebViews' loaded data, toasts, dialogs and the files under appFolder and
 * minecraftPeDir.
 */
package com.cynera.aot.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapters.AvatarAdapter;
import adconfig.AdConfig;
import models.Avatar;
import support.Support;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {
    /**
     * Root of the served files, so skins/scout.png is the file behind the first grid row.
     */
    static final Path SERVED = Paths.get("stubs/content/content.example");

    @Before
    public void setUp() {
        Support.resetAdConfig();
        Support.startServer();
    }

    /**
     * adapter stays null until the served list is handled, so waiting for it means the grid is
     * filled.
     */
    private static ListAvatarActivity2 openList() {
        ListAvatarActivity2 list = Robolectric.buildActivity(ListAvatarActivity2.class).setup().get();
        Support.waitFor(() -> list.adapter != null);
        return list;
    }

    /**
     * Carries only the position; callers must fill AvatarAdapter.items before calling this.
     */
    private static DetailSkinActivity openDetail(int position) {
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(DetailSkinActivity.class, intent).setup().get();
    }

    @Test
    public void gridShowsServedSkinsSearchFiltersAndRowOpensDetail() {
        ListAvatarActivity2 list = openList();
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("Garrison", AvatarAdapter.items.get(1).title);

        ((EditText) list.findViewById(R.id.edt_search_text)).setText("cap");
        // Typing cap leaves only Captain; the clicked position indexes items, which at this point
        // holds the filtered list.
        Support.waitFor(() -> list.adapter.getItemCount() == 1);
        Support.idleFor(0);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailSkinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Captain", AvatarAdapter.items.get(intent.getIntExtra("position", -1)).title);
    }

    @Test
    public void missingListShowsErrorToast() throws Exception {
        Support.whileNotServed("content.example/json2/skin_bonus2.json", () -> {
            Robolectric.buildActivity(ListAvatarActivity2.class).setup();
            Support.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
            return null;
        });
    }

    @Test
    public void closingWhileTheListLoadsDropsItsRequestAndDialog() throws Exception {
        ActivityController<ListAvatarActivity2> controller = Robolectric.buildActivity(ListAvatarActivity2.class).create();
        // No main-looper turn between onCreate and onDestroy, so the list cannot have arrived yet.
        controller.destroy();
        assertFalse(controller.get().progressDialog.isShowing());
        // Sleeping lets the background request finish and idleFor(0) delivers what it posted; a
        // null adapter shows the late result was ignored.
        Thread.sleep(500);
        Support.idleFor(0);
        assertNull(controller.get().adapter);
    }

    @Test
    public void viewerPageEscapesTheSkinUrl() throws Exception {
        ArrayList<Avatar> skins = new ArrayList<>();
        // The URL tries to close the CSS url(' value and open a new rule; the page must keep it
        // inside one quoted value.
        skins.add(new Avatar(1, "Quote", "https://content.example/skins/a');}body{x:url('b.png", ""));
        new AvatarAdapter(skins, Robolectric.setupActivity(MainActivity.class));
        DetailSkinActivity detail = openDetail(0);
        // Robolectric keeps the last loadData argument, which is URL-decoded before matching the
        // CSS.
        String data = shadowOf((WebView) detail.findViewById(R.id.imgSkin)).getLastLoadData().data;
        String html = URLDecoder.decode(data, StandardCharsets.UTF_8.name());
        // Each breaking character becomes a CSS hex escape ended by a space: ' is \27, ) is \29, }
        // is \7d, { is \7b, ( is \28; ; and : stay as they are.
        assertTrue(html.contains("url('https://content.example/skins/a\\27 \\29 ;\\7d body\\7b x:url\\28 \\27 b.png')"));
        assertFalse(html.contains("a');}"));
    }

    @Test
    public void viewer3dButtonLoadsTheViewerUrl() {
        openList();
        // Set after the grid loads but before the detail is created, since the button's visibility
        // is checked straight after creation.
        AdConfig.skinViewer3d = "1";
        AdConfig.skinViewerUrl = "https://assets.example/viewer?skin=";
        DetailSkinActivity detail = openDetail(0);
        View button = detail.findViewById(R.id.ddd);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        WebView viewer = detail.findViewById(R.id.imgSkin2);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // The viewer URL is skinViewerUrl with the first skin's URL appended as is, without
        // encoding.
        assertEquals("https://assets.example/viewer?skin=https://content.example/skins/scout.png", shadowOf(viewer).getLastLoadedUrl());
    }

    @Test
    public void downloadAndInstallWriteTheServedSkin() throws Exception {
        openList();
        DetailSkinActivity detail = openDetail(0);
        byte[] served = Files.readAllBytes(SERVED.resolve("skins/scout.png"));
        File saved = new File(detail.appFolder, "Scout.png");
        File installed = new File(detail.minecraftPeDir, "custom.png");
        detail.findViewById(R.id.tb_download).performClick();
        detail.findViewById(R.id.tb_install).performClick();
        // Both writes run in the background; File.length is 0 while a file is missing, so polling
        // the lengths waits for both to be complete.
        Support.waitFor(() -> saved.length() == served.length && installed.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        assertArrayEquals(served, Files.readAllBytes(installed.toPath()));
    }

    @Test
    public void failedDownloadAndInstallCloseTheirDialogsAndShowTheError() {
        ArrayList<Avatar> skins = new ArrayList<>();
        skins.add(new Avatar(1, "Missing", "https://content.example/skins/missing.png", ""));
        new AvatarAdapter(skins, Robolectric.setupActivity(MainActivity.class));
        DetailSkinActivity detail = openDetail(0);
        detail.findViewById(R.id.tb_download).performClick();
        detail.findViewById(R.id.tb_install).performClick();
        Support.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error"));
        // One dialog per action: waiting until none is showing means both were closed after
        // failing.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
