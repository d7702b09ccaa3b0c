/*
 * The start command's host run (Robolectric stands in for the device): starts the content server,
 * runs SplashActivity until its timer opens MainActivity, and prints what the main screen shows.
 */
package contentserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynera.aot.ui.MainActivity;
import com.cynera.aot.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Order matters here. The content server starts before any activity is built, and the splash
 * screen must have queued its intent before MainActivity is built from it. The main looper is
 * advanced by hand throughout, so posted work runs only when it is idled.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ContentServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: " + ((TextView) splash.findViewById(com.minecra.fts.attack_of_titan_mod_addon_map_skin.auto.R.id.textName)).getText());
        // 85 ticks of 100 ms move the main looper 8.5 s forward in simulated time. The 20 ms real
        // sleep on each tick (1.7 s in all) gives other threads time to finish and post back.
        for (int tick = 0; tick < 85; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // This is the intent the splash screen passed to startActivity, extras included. It is
        // null if nothing was started within those 8.5 s.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs work that MainActivity posted during setup, so the printed tree shows it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main screen:");
        print(main.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks depth-first in child order. A view that is not visible cuts off its whole subtree, and
     * all lines share one indent.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so button labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
