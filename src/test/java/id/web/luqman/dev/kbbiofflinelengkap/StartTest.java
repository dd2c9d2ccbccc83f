/*
 * Runs the real start path of the app. The launcher intent is resolved from the package manager,
 * the splash it names is created, and four seconds of main-looper time are let pass, after which
 * the splash must have asked for the next screen and be finishing. That screen, started from its
 * intent, must be MainActivity with the bundled database copied and all six words listed. The
 * second test shows that the delayed start is dropped when the splash is left early.
 */
package id.web.luqman.dev.kbbiofflinelengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import id.web.luqman.dev.kbbiofflinelengkap.activity.MainActivity;

/**
 * The host's part of a start: resolves the launcher, starts it, lets the splash's 4 seconds pass,
 * follows the screen it opens and prints what that screen shows. The README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesSearchScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is known only from the manifest, so it is built as a plain Activity.
        ActivityController<Activity> splash = Host.<Activity>build(launch).setup();
        // Advances the main looper's clock by four seconds, which runs tasks the splash posted
        // with a delay of up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash is paused as the system would when the next screen comes up, and it must
        // already be finishing.
        splash.pause();
        assertTrue(splash.get().isFinishing());
        // Host.start resolves MainActivity from the intent's component, so the screen is created
        // exactly as the splash asked.
        AppCompatActivity screen = Host.start(next);

        ListView list = screen.findViewById(R.id.lv_result);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getSupportActionBar().getTitle() + " - " + screen.getSupportActionBar().getSubtitle());
        System.out.println("Words: " + Host.words(list));

        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(context.getDatabasePath("kbbioffline.sqlite").exists());
        // With an empty search field every word is listed, in this order.
        assertEquals("maaf makam makan makanan minum rumah", Host.words(list));
    }

    @Test
    public void splashLeftBeforeFourSecondsOpensNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<Activity> splash = Host.<Activity>build(launch).setup();
        // Pausing before the four seconds have passed must cancel the pending start, so no intent
        // is recorded afterwards.
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
