/*
 * Checks with Robolectric that an upgrade deletes the copied database file and that
 * createDatabase() then copies the bundled one again, so user data such as bookmarks does not
 * survive an upgrade.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDatabaseTest {

    @Test
    public void upgradeDeletesCopyAndCreateDatabaseCopiesAssetAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("kbbioffline.sqlite");
        DictionaryDatabase db = new DictionaryDatabase(context);
        // The file is copied first and a bookmark is then written into it, so there is user data
        // for the upgrade to lose.
        db.createDatabase();
        db.addBookmark("makan");

        // Going from version 1 to 2 must remove kbbioffline.sqlite itself, not only its tables.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertFalse(file.exists());

        db.createDatabase();
        assertTrue(file.exists());
        // An empty prefix matches every bundled word, and there are six of them.
        assertEquals(6, db.searchSuggestions("").size());
        // The bookmark added before the upgrade is gone because the file is a fresh copy.
        assertTrue(db.getBookmarks().isEmpty());
    }
}
