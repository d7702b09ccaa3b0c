/*
 * Robolectric tests that drive the add-on list and detail screens against a local server that
 * Support starts. Expected bytes are read from the same stub files the server returns. The list
 * loads a catalog of three add-ons, and tapping a row starts the detail screen with that row's
 * position. The detail screen's download and install buttons write a zip and two mcpack files, and
 * tests wait on file length and toast text because those saves finish asynchronously. Later tests
 * cover the install dialog's open button, failing URLs and a file name that climbs out of the
 * folder.
 */
package com.cynera.aot.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapters.AddonsAdapter;
import app.adlisteners.AddonZipSaveTask;
import models.Addon;
import support.Support;

@RunWith(RobolectricTestRunner.class)
public class AddonsTest {
    /**
     * The relative path to the files the stub server returns for the catalog host, read directly
     * so that written files can be compared byte by byte.
     */
    static final String SERVED = "stubs/content/content.example/addons/";

    @Before
    public void setUp() {
        // Ad settings are reset and the server started before each test, so each test starts from
        // the same catalog and ad state.
        Support.resetAdConfig();
        Support.startServer();
    }

    static byte[] served(String name) throws Exception {
        return Files.readAllBytes(Paths.get(SERVED, name));
    }

    static void assertWritten(File file, byte[] expected) throws Exception {
        // Polling until the file reaches the expected length makes the byte comparison run only
        // after the asynchronous write is done.
        Support.waitFor(() -> file.length() == expected.length);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }

    private DetailBehaviorActivity openDetail() {
        ListAddonsActivity list = Robolectric.buildActivity(ListAddonsActivity.class).setup().get();
        // Idling lets the catalog load and the rows bind before the first view holder is read.
        Support.idleFor(0);
        list.addonsRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Building the detail activity from the started intent carries the row's position extra,
        // so the detail shows the first add-on, Giant Mobs.
        return Robolectric.buildActivity(DetailBehaviorActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsCatalogAndSearchFilters() {
        ListAddonsActivity list = Robolectric.buildActivity(ListAddonsActivity.class).setup().get();
        Support.idleFor(0);
        RecyclerView rows = list.addonsRecyclerView;
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Giant Mobs", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        EditText search = list.findViewById(R.id.edt_search_text);
        // WALL matches a title written in a different case and leaves one row; a query of a single
        // space brings all three rows back.
        search.setText("WALL");
        Support.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The adapter's static addonList holds the filtered rows, so index zero is the one match.
        assertEquals("Wall Builders", AddonsAdapter.addonList.get(0).title);
        search.setText(" ");
        Support.waitFor(() -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void rowOpensDetailWithItsPositionAndTitle() {
        ListAddonsActivity list = Robolectric.buildActivity(ListAddonsActivity.class).setup().get();
        Support.idleFor(0);
        list.addonsRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailBehaviorActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing extra fail this check instead of passing as zero.
        assertEquals(2, intent.getIntExtra("position", -1));
        DetailBehaviorActivity detail = Robolectric.buildActivity(DetailBehaviorActivity.class, intent).setup().get();
        assertEquals("Sky Scouts", ((TextView) detail.findViewById(R.id.txt_judul)).getText().toString());
    }

    @Test
    public void downloadSavesTheZipIntoTheAppFolder() throws Exception {
        DetailBehaviorActivity detail = openDetail();
        detail.findViewById(R.id.tb_download).performClick();
        // The zip is saved under the add-on's title, not under the served file's name.
        assertWritten(new File(detail.appFolder, "Giant Mobs.zip"), served("giant_mobs.zip"));
        Support.waitFor(() -> "Save Success to Gallery!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    private AlertDialog install(DetailBehaviorActivity detail) throws Exception {
        detail.findViewById(R.id.tb_install).performClick();
        assertWritten(new File(detail.behaviorPacksDir, "Giant Mobs.mcpack"), served("giant_mobs_behavior.mcpack"));
        // The resource pack is expected in the resource packs folder, under the title followed by
        // two dots and then mcpack.
        assertWritten(new File(detail.resourcePacksDir, "Giant Mobs..mcpack"), served("giant_mobs_resource.mcpack"));
        // The AlertDialog shows up asynchronously, so the test waits for it instead of reading it
        // at once.
        Support.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void installWritesBothPacksAndOpenWithoutTheGameToasts() throws Exception {
        DetailBehaviorActivity detail = openDetail();
        AlertDialog dialog = install(detail);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Support.idleFor(0);
        // With no game package installed, the open button leaves this toast and still finishes the
        // detail screen.
        assertEquals("Minecraft app is not installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void openWithTheGameInstalledLaunchesIt() throws Exception {
        DetailBehaviorActivity detail = openDetail();
        // Registering the game package, a launcher activity and a MAIN/LAUNCHER filter lets the
        // package manager resolve a launch intent, which the open button then starts.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(detail.getPackageManager()).installPackage(game);
        ComponentName launcher = new ComponentName(game.packageName, game.packageName + ".MainActivity");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(launcher, main);

        install(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Support.idleFor(0);
        assertEquals(launcher, shadowOf(detail).getNextStartedActivity().getComponent());
    }

    @Test
    public void failedDownloadsCloseTheirDialogsAndShowTheError() {
        DetailBehaviorActivity detail = openDetail();
        Addon addon = AddonsAdapter.addonList.get(0);
        // Pointing all three URLs at a missing file makes the download and both pack fetches fail.
        addon.zipUrl = addon.mcpackUrl = addon.secondMcpackUrl = "https://content.example/addons/missing.zip";
        detail.findViewById(R.id.tb_download).performClick();
        detail.findViewById(R.id.tb_install).performClick();
        // The test waits until none of the shown dialogs is still showing, then expects three
        // dialogs in all and a latest toast that starts with Error.
        Support.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void fileNameThatLeavesTheFolderWritesNothing() {
        DetailBehaviorActivity detail = openDetail();
        ProgressDialog dialog = new ProgressDialog(detail);
        // A name made of a slash, a dot-dot and a file name would resolve to the app folder's
        // parent; running the task directly checks that nothing lands there.
        new AddonZipSaveTask(detail, "https://content.example/addons/giant_mobs.zip", "/../escaped.zip", dialog).run();
        assertFalse(new File(detail.appFolder.getParentFile(), "escaped.zip").exists());
    }
}
