/*
 * Builds activities from the intents the app records rather than through the system, so a chain of
 * screens is followed one step at a time. follow() takes the intent an activity started, and
 * start() resolves its component class and runs it through setup(); menu() and words() then read
 * what a screen shows. idle() runs the main looper's pending tasks, which both the menu and some
 * click handlers wait on.
 */
package id.web.luqman.dev.kbbiofflinelengkap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import id.web.luqman.dev.kbbiofflinelengkap.activity.DetailActivity;
import id.web.luqman.dev.kbbiofflinelengkap.activity.MainActivity;

/**
 * What the system does between the app's screens: starting them and building their menus.
 */
class Host {

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> build(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name through reflection; the cast is unchecked, so a caller
        // naming the wrong T gets a ClassCastException only where it uses the result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        return Host.<T>build(intent).setup().get();
    }

    /** Starts the screen that the given one asked for last. */
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // If nothing was started the intent is null, and build() fails with a NullPointerException
        // on its getComponent() call.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The options menu as the action bar holds it; AppCompat builds it in a posted task. */
    static Menu menu(Activity activity) {
        idle();
        // DetailActivity shows its own Toolbar with id toolbar; every other screen uses
        // AppCompat's action bar view, which is also a Toolbar.
        int bar = activity instanceof DetailActivity ? R.id.toolbar : androidx.appcompat.R.id.action_bar;
        return ((Toolbar) activity.findViewById(bar)).getMenu();
    }

    /** The rows of a list, as the user reads them. */
    static String words(ListView list) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            words.append(list.getItemAtPosition(i)).append(' ');
        }
        // Rows are joined by single spaces and the last space is trimmed, for example "makam makan
        // makanan"; an empty list gives "".
        return words.toString().trim();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
