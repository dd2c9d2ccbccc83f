/*
 * Drives the bookmark screen along the path a user takes. Bookmarks are written straight into
 * DictionaryDatabase, the main screen's menu item asks for BookmarkActivity, and Host starts it
 * from the intent MainActivity recorded. The tests check that a word bookmarked twice is listed
 * once, that a tapped row opens DetailActivity with the word under "value_kata", that the reset
 * item empties both the list and the table, and that coming back to the screen starts it anew.
 */
package id.web.luqman.dev.kbbiofflinelengkap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.database.DictionaryDatabase;
import id.web.luqman.dev.kbbiofflinelengkap.activity.BookmarkActivity;
import id.web.luqman.dev.kbbiofflinelengkap.activity.DetailActivity;
import id.web.luqman.dev.kbbiofflinelengkap.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    /**
     * The words are stored before the menu item is used, so they are already in the table when
     * Host.follow creates the screen.
     */
    private static BookmarkActivity openBookmarks(String... words) throws Exception {
        MainActivity main = Host.main();
        DictionaryDatabase db = new DictionaryDatabase(main);
        for (String word : words) {
            db.addBookmark(word);
        }
        assertTrue(Host.menu(main).performIdentifierAction(R.id.mn_show_bookmark, 0));
        return Host.follow(main);
    }

    @Test
    public void listsEachBookmarkedWordOnceAndOpensIt() throws Exception {
        // "makan" is added twice yet must give a single row, so the list has two words.
        BookmarkActivity bookmarks = openBookmarks("makan", "maaf", "makan");
        ListView list = bookmarks.findViewById(R.id.lv_result);
        assertEquals("makan maaf", Host.words(list));
        assertEquals(View.INVISIBLE, bookmarks.findViewById(R.id.lbl_status).getVisibility());

        Host.idle();
        // Row 1 is the second word, maaf, so the detail intent must carry that word.
        assertTrue(shadowOf(list).performItemClick(1));
        Intent detail = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("maaf", detail.getStringExtra("value_kata"));
    }

    @Test
    public void resetEmptiesListAndShowsEmptyLabel() throws Exception {
        BookmarkActivity bookmarks = openBookmarks("rumah");

        // Reset is checked on three fronts: the toast, the swapped visibility of label and list,
        // and the table itself.
        assertTrue(Host.menu(bookmarks).performIdentifierAction(R.id.mn_reset, 0));

        assertEquals("Bookmark sudah dibersihkan!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.lbl_status).getVisibility());
        assertEquals(View.INVISIBLE, bookmarks.findViewById(R.id.lv_result).getVisibility());
        assertTrue(new DictionaryDatabase(bookmarks).getBookmarks().isEmpty());
    }

    @Test
    public void comingBackShowsListAnew() {
        Host.main();
        // MainActivity is started first so whatever it sets up at launch exists before the
        // bookmark screen is built.
        ActivityController<BookmarkActivity> bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup();
        // restart() stands for returning to the screen; the activity is expected to finish and
        // start a new BookmarkActivity, so the list is rebuilt from the table.
        bookmarks.pause().stop().restart();

        assertTrue(bookmarks.get().isFinishing());
        assertEquals(BookmarkActivity.class.getName(), shadowOf(bookmarks.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
