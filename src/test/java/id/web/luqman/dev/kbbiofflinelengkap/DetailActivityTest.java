/*
 * Tests the word detail screen by reaching it as a user does: typing a word on MainActivity,
 * tapping its first result and starting the DetailActivity that was asked for. The screen holds
 * two fragments in a ViewPager, the first with the KBBI definition and the second with the
 * thesaurus, and each renders into a WebView whose last loaded data the tests compare. Sharing
 * sends the text of the tab in view, and the bookmark menu switches between an add item and a
 * delete item, each with its own icon.
 */
package id.web.luqman.dev.kbbiofflinelengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import id.web.luqman.dev.kbbiofflinelengkap.activity.DetailActivity;
import id.web.luqman.dev.kbbiofflinelengkap.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** Searches for the word and taps its row, the first one. */
    static DetailActivity open(String word) throws Exception {
        MainActivity main = Host.main();
        ((EditText) main.findViewById(R.id.edt_string)).setText(word);
        Host.idle();
        // Each test word is the first match of its own prefix; for example "makan" lists makan
        // then makanan, so row 0 is the word itself.
        assertTrue(shadowOf((ListView) main.findViewById(R.id.lv_result)).performItemClick(0));
        return Host.follow(main);
    }

    private static String tab(DetailActivity detail, int index, int webViewId) {
        // Fragments are taken by index in the order the pager added them, 0 for KBBI and 1 for the
        // thesaurus, and each has its own WebView id.
        WebView webView = detail.getSupportFragmentManager().getFragments().get(index).getView().findViewById(webViewId);
        // Only the data of the last loadData call is returned, so an earlier load into the same
        // WebView is not seen.
        return shadowOf(webView).getLastLoadData().data;
    }

    @Test
    public void tappedWordShowsItsDefinitionsInTwoTabs() throws Exception {
        DetailActivity detail = open("makan");

        assertEquals("makan", detail.getTitle().toString());
        assertEquals("makan v memasukkan makanan ke mulut lalu mengunyah dan menelannya", tab(detail, 0, R.id.lblResultKBBI));
        assertEquals("makan menyantap, bersantap", tab(detail, 1, R.id.lblResultTesaurus));
    }

    @Test
    public void wordWithoutThesaurusSaysSo() throws Exception {
        DetailActivity detail = open("makam");

        // "makam" has no thesaurus entry, so the second tab must carry a message rather than a
        // definition.
        assertTrue(tab(detail, 1, R.id.lblResultTesaurus).contains("Tesaurus tidak tersedia!"));
    }

    @Test
    public void shareSendsShownTabsPlainText() throws Exception {
        DetailActivity detail = open("minum");

        assertTrue(Host.menu(detail).performIdentifierAction(R.id.mn_share, 0));
        // The share goes through a chooser, so the ACTION_SEND intent sits inside the started
        // intent under EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("minum v memasukkan air atau benda cair ke mulut lalu menelannya", send.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After the pager moves to page 1, the same item must share the thesaurus text, which
        // shows the current tab is read on every share.
        assertTrue(Host.menu(detail).performIdentifierAction(R.id.mn_share, 0));
        send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("minum meneguk, mereguk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarkItemTogglesBookmarkAndIcon() throws Exception {
        DetailActivity detail = open("maaf");
        Menu menu = Host.menu(detail);
        // For a word not yet bookmarked, only the add item is in the menu.
        assertNull(menu.findItem(R.id.mn_delete_bookmark));
        MenuItem add = menu.findItem(R.id.mn_add_bookmark);
        assertEquals(R.drawable.starwhite, shadowOf(add.getIcon()).getCreatedFromResId());

        // Adding keeps the same MenuItem but swaps its icon, so the add item now shows removeicon.
        assertTrue(menu.performIdentifierAction(R.id.mn_add_bookmark, 0));
        assertEquals("Kata berhasil ditandai!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.removeicon, shadowOf(add.getIcon()).getCreatedFromResId());

        // A new DetailActivity from the same intent builds its menu from the database, which now
        // holds maaf, so only the delete item exists.
        DetailActivity again = Host.start(detail.getIntent());
        menu = Host.menu(again);
        assertNull(menu.findItem(R.id.mn_add_bookmark));
        assertTrue(menu.performIdentifierAction(R.id.mn_delete_bookmark, 0));
        assertEquals("Kata sudah tidak ditandai!", ShadowToast.getTextOfLatestToast());
        // Deleting swaps that item's icon back to starwhite without taking the item out of the
        // menu.
        assertEquals(R.drawable.starwhite, shadowOf(menu.findItem(R.id.mn_delete_bookmark).getIcon()).getCreatedFromResId());
    }
}
