package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import adconfig.AdConfig;
import contentserver.ContentServer;

/** Shared steps of the tests: a known AdConfig, the content server, waiting for background work. */
public final class Support {
    private Support() {
    }

    /** The defaults that AdConfig has before the remote config arrives. */
    public static void resetAdConfig() {
        AdConfig.adNetwork = AdConfig.backupAdNetwork = AdConfig.bannerId = AdConfig.backupBannerId = "";
        AdConfig.nativeId = AdConfig.nativeBannerMode = AdConfig.facebookNativeBannerId = "";
        AdConfig.admobExtra1 = AdConfig.admobExtra2 = AdConfig.admobExtra3 = AdConfig.admobExtra4 = AdConfig.admobExtra5 = "";
        AdConfig.interstitialId = AdConfig.backupInterstitialId = AdConfig.openAdMode = AdConfig.openAdId = "";
        AdConfig.showOpenAdNext = false;
        AdConfig.interstitialCounter = 1;
        AdConfig.skinViewer3d = "0";
        AdConfig.skinViewerUrl = "";
    }

    public static void startServer() {
        try {
            ContentServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, letting background threads work, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the body while the content server lacks the given file, then puts the file back. */
    public static void whileNotServed(String file, Callable<?> body) throws Exception {
        Path served = Paths.get("stubs/content", file);
        Path aside = Paths.get("stubs/content", file + ".aside");
        Files.move(served, aside);
        try {
            body.call();
        } finally {
            Files.move(aside, served);
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
