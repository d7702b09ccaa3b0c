/*
 * Drives the map screens through Robolectric against the content server that setUp starts. A test
 * opens ListMapActivity, clicks a row, then builds DetailMapsActivity from the Intent that click
 * started. The rows live in the static MapAdapter.mapList, so tests read and even edit it
 * directly. Results are read from toasts, dialogs and the files written under worldsDir and
 * appDir, compared byte for byte with the served archive; one test calls ZipExtractor on its own.
 */
package com.cynera.aot.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapters.MapAdapter;
import app.zip.ZipExtractor;
import support.Support;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * Read relative to the working directory and compared byte for byte with what install and
     * download write, so it has to be the archive served for the first unfiltered row, Walled
     * City.
     */
    static final String SERVED_ZIP = "stubs/content/content.example/maps/walled_city.zip";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        Support.resetAdConfig();
        Support.startServer();
    }

    /**
     * idleFor(0) runs the main-looper tasks already due without moving the clock, so the rows are
     * laid out before a caller asks for a view holder.
     */
    private static ListMapActivity openList() {
        ListMapActivity list = Robolectric.buildActivity(ListMapActivity.class).setup().get();
        Support.idleFor(0);
        return list;
    }

    private static DetailMapsActivity openDetail() {
        ListMapActivity list = openList();
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Robolectric.buildActivity(DetailMapsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listShowsCatalogSearchFiltersAndRowOpensDetail() {
        ListMapActivity list = openList();
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        EditText search = list.findViewById(R.id.edt_search_text);
        search.setText("forest");
        // Filtering ends later on the main looper, so waitFor idles it until one row is left, and
        // idleFor(0) lays that row out before the click.
        Support.waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        Support.idleFor(0);
        assertEquals("Forest Outpost", MapAdapter.mapList.get(0).title);

        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The -1 default makes a missing extra fail; the position is 0 in the filtered list, and
        // the detail title below only matches if it is looked up there.
        assertEquals(0, intent.getIntExtra("position", -1));
        DetailMapsActivity detail = Robolectric.buildActivity(DetailMapsActivity.class, intent).setup().get();
        assertEquals("Forest Outpost", ((TextView) detail.findViewById(R.id.txt_judul)).getText().toString());
    }

    @Test
    public void installExtractsEveryEntryIntoTheWorldsFolder() throws Exception {
        DetailMapsActivity detail = openDetail();
        detail.findViewById(R.id.tb_install).performClick();
        // waitFor keeps idling until the latest shown dialog is an AlertDialog, whose title
        // carries the outcome.
        Support.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Install Success!!", title.getText().toString());

        File world = new File(detail.extractPath);
        assertEquals(new File(detail.worldsDir, "Walled City"), world);
        try (ZipFile zip = new ZipFile(SERVED_ZIP)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File file = new File(world, entry.getName());
                assertArrayEquals(zip.getInputStream(entry).readAllBytes(), Files.readAllBytes(file.toPath()));
            }
        }
    }

    @Test
    public void failedDownloadOrExtractionSaysSoAndNeverSucceeds() {
        DetailMapsActivity detail = openDetail();
        // Both the row's static entry and the detail's own field point at a missing file, so
        // whichever one the download reads gives a failed request.
        MapAdapter.mapList.get(0).url = detail.downloadUrl = "https://content.example/maps/missing.zip";
        detail.findViewById(R.id.tb_download).performClick();
        Support.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        detail.findViewById(R.id.tb_install).performClick();
        Support.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Install Failed!!", ShadowToast.getTextOfLatestToast());

        // This URL serves the more-apps JSON list, so the download succeeds and only extraction of
        // a body that is not a zip can fail.
        detail.downloadUrl = "https://apps.example/json_alien/more.json";
        detail.findViewById(R.id.tb_install).performClick();
        Support.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Install Failed!!", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.progressDialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void archiveEntryThatLeavesTheFolderWritesNothingOutside() throws Exception {
        File archive = temp.newFile("bad.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // The name climbs one level, so extraction into dest without a check would create x in
            // the temporary root.
            out.putNextEntry(new ZipEntry("../x"));
            out.write(1);
        }
        File dest = temp.newFolder("world");
        try {
            new ZipExtractor(archive.getPath(), dest.getPath(), 2).extract();
            // fail throws AssertionError, which the IOException catch does not take, so accepting
            // the entry fails the test.
            fail("an entry outside the folder was accepted");
        } catch (IOException expected) {
            assertFalse(new File(temp.getRoot(), "x").exists());
        }
    }

    @Test
    public void downloadSavesTheZipIntoTheAppFolder() throws Exception {
        DetailMapsActivity detail = openDetail();
        detail.findViewById(R.id.tb_download).performClick();
        // The download ends with this toast; the file is named after the map title plus .zip.
        Support.waitFor(() -> "Save Success to Gallery!!".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(new File(SERVED_ZIP).toPath()),
                Files.readAllBytes(new File(detail.appDir, "Walled City.zip").toPath()));
    }
}
