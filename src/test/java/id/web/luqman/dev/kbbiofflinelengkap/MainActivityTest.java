/*
 * Tests the search screen: prefix search and its not-found message, hiding the keyboard on a key
 * press, the three menu actions, and a rate prompt that appears after repeated launches. Each
 * Host.main() call is a fresh launch. AppRater keeps its count in shared preferences, which last
 * through one test and are reset by Robolectric between tests, so each test builds up to the
 * prompt from zero.
 */
package id.web.luqman.dev.kbbiofflinelengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import id.web.luqman.dev.kbbiofflinelengkap.activity.BookmarkActivity;
import id.web.luqman.dev.kbbiofflinelengkap.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void typingListsWordsWithThatPrefixOrSaysNoneFound() {
        MainActivity main = Host.main();
        EditText field = main.findViewById(R.id.edt_string);
        ListView list = main.findViewById(R.id.lv_result);
        TextView status = main.findViewById(R.id.lbl_status);

        field.setText("mak");
        // Matching is by prefix: "mak" gives these three words in the list's order.
        assertEquals("makam makan makanan", Host.words(list));
        // "ma'af" must find maaf, so the typed apostrophe must not block the match.
        field.setText("ma'af");
        assertEquals("maaf", Host.words(list));
        assertEquals(View.VISIBLE, list.getVisibility());

        // With no match the list is hidden and the label quotes the typed text.
        field.setText("xyz");
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Pencarian kata 'xyz' tidak ditemukan!", status.getText().toString());
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void keyInSearchFieldHidesKeyboard() {
        MainActivity main = Host.main();
        EditText field = main.findViewById(R.id.edt_string);
        InputMethodManager imm = main.getSystemService(InputMethodManager.class);
        field.requestFocus();
        // ActivityUtils.hideKeyboard reads getCurrentFocus() and does nothing when it is null, so
        // the focus is also set on the shadow.
        shadowOf(main).setCurrentFocus(field);
        imm.showSoftInput(field, 0);

        // A press of any key, here A, is expected to close the keyboard.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));

        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void menuOpensProPageRatePageAndBookmarks() {
        MainActivity main = Host.main();

        assertTrue(Host.menu(main).performIdentifierAction(R.id.mn_buy_pro, 0));
        Intent pro = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        // The pro page URL is read from a string resource and must match exactly.
        assertEquals(main.getString(R.string.url_market_pro), pro.getDataString());

        assertTrue(Host.menu(main).performIdentifierAction(R.id.mn_rate_us, 0));
        // The rate item builds its store URI from the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        assertTrue(Host.menu(main).performIdentifierAction(R.id.mn_show_bookmark, 0));
        assertEquals(BookmarkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Launches the app until the rate prompt shows, at the 5th launch since the count began. */
    private AlertDialog launchUntilRatePrompt() {
        // The latest dialog from before, possibly null, is kept so a new one can be told apart by
        // identity.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Launches 1 to 4 must leave the latest dialog unchanged; the prompt first appears with
        // the 5th launch at 522.
        for (int i = 1; i < 5; i++) {
            Host.main();
            assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        }
        Host.main();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != before && dialog.isShowing());
        return dialog;
    }

    @Test
    public void ratePromptLaterCountsAgainAndNoStopsIt() {
        // The neutral button makes AppRater reset its launch count and first-launch time, so a
        // full five launches are needed again.
        launchUntilRatePrompt().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // AlertDialog posts its button handling to the main looper, so idling runs it before the
        // next launch reads the preferences.
        Host.idle();
        AlertDialog no = launchUntilRatePrompt();
        // The negative button sets AppRater's never flag, after which no launch may show the
        // prompt.
        no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        // One more launch must leave the same dialog as the latest, which proves no new prompt was
        // shown.
        Host.main();
        assertSame(no, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratePromptRateOpensStorePageAndStopsIt() {
        AlertDialog rate = launchUntilRatePrompt();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Robolectric keeps started activities in one shared list, so the application's shadow
        // sees the store page the dialog opened.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        Host.main();
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }
}
