/*
 * Ships a prebuilt SQLite dictionary as an app asset and serves it through SQLiteOpenHelper.
 * createDatabase copies the asset into the app's database path when no file is there yet, and the
 * helper then opens that file for queries. Each query method opens a connection with
 * getReadableDatabase or getWritableDatabase, reads its cursor row by row into model objects, and
 * closes the connection before returning. Bookmarks live in tbl_bookmark, and addBookmark skips a
 * word already stored there. Definitions come from joining keywords through tbl_indeks to
 * descriptions, and each definition carries a source tag.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Bookmark;
import app.model.DictionaryEntry;
import app.model.SearchResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DictionaryDatabase extends SQLiteOpenHelper {

    private final Context context;
    private SQLiteDatabase database;

    public DictionaryDatabase(Context context) {
        // The file name and schema version 1 go to the helper, which opens this same file that
        // copyDatabaseFromAssets writes.
        super(context, "kbbioffline.sqlite", null, 1);
        this.context = context;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDatabaseFromAssets() throws IOException {
        // Writes straight to the path the helper opens, replacing the empty file that
        // getWritableDatabase created there.
        String outFileName = context.getDatabasePath("kbbioffline.sqlite").getPath();
        // Both streams are closed on the error path too.
        try (OutputStream database_fos = new FileOutputStream(outFileName);
             InputStream database_fis = context.getAssets().open("kbbioffline.sqlite")) {
            // Copies the asset in 1024-byte chunks until read reports the end of the stream.
            byte[] buff = new byte[1024];
            int len;
            while ((len = database_fis.read(buff)) > 0) {
                database_fos.write(buff, 0, len);
            }
            database_fos.flush();
        }
    }

    /**
     * Only reports whether a file exists at the database path; its contents are not inspected.
     */
    private boolean databaseFileExists() {
        boolean checkDB = false;
        String dbPath = context.getDatabasePath("kbbioffline.sqlite").getPath();
        try {
            File dbFile = new File(dbPath);
            checkDB = dbFile.exists();
        } catch (SQLiteException ignored) {
        }
        return checkDB;
    }

    /**
     * Left empty because the tables arrive with the copied asset and are not created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Until this has run once, the tables queried below do not exist. On first run,
     * getWritableDatabase makes the helper create an empty file, close releases it, and the asset
     * bytes then overwrite it. An IOException from the copy is rethrown as an Error.
     */
    public void createDatabase() throws IOException {
        if (databaseFileExists()) Log.v("DB Exists", "db exists");
        boolean dbExist = databaseFileExists();
        if (!dbExist) {
            this.getWritableDatabase();
            try {
                this.close();
                copyDatabaseFromAssets();
            } catch (IOException e) { throw new Error("Error copying database");
            }
        }
    }

    public void deleteDatabaseFile()
    {
        File file = context.getDatabasePath("kbbioffline.sqlite");
        if(file.exists())
        {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public ArrayList<Bookmark> getBookmarks() {
        ArrayList<Bookmark> list = new ArrayList<Bookmark> ();
        SQLiteDatabase db = this.getReadableDatabase();
        // An empty table yields an empty list, because moveToFirst then leaves the cursor after
        // the last row and the loop never runs.
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_bookmark", null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            Bookmark b = new Bookmark(cursor.getString(cursor.getColumnIndex("id_bookmark")), cursor.getString(cursor.getColumnIndex("kata_bookmark")));
            list.add(b);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return list;
    }


    public  ArrayList<DictionaryEntry> searchDefinitions(String word) {
        ArrayList<DictionaryEntry> list = new ArrayList<DictionaryEntry> ();
        SQLiteDatabase db = this.getReadableDatabase();
        // One word can produce several definitions, each paired with its source tag. For example,
        // a keyword linked through tbl_indeks to two description rows returns two entries. The
        // word is bound as a parameter rather than spliced into the SQL.
        Cursor cursor = db.rawQuery("SELECT definisi,sumber FROM tbl_keyword \n" +
                "INNER JOIN tbl_indeks ON tbl_keyword.id_keyword=tbl_indeks.id_keyword\n" +
                "INNER JOIN tbl_deskripsi ON  tbl_indeks.id_deskripsi=tbl_deskripsi.id_deskripsi \n" +
                "WHERE tbl_keyword.kata=?", new String[]{String.valueOf(word)});
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            DictionaryEntry ent = new DictionaryEntry(cursor.getString(cursor.getColumnIndex("definisi")),cursor.getString(cursor.getColumnIndex("sumber")));
            list.add(ent);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return list;
    }

    public ArrayList<SearchResult> searchSuggestions(String q) {
        ArrayList<SearchResult> list = new ArrayList<SearchResult> ();
        SQLiteDatabase db = this.getReadableDatabase();
        // This is a prefix match: q "ab" becomes the pattern "ab%", which matches every word
        // starting with ab, capped at 1000 rows. Any % or _ inside q also acts as a wildcard.
        Cursor cursor = db.rawQuery("SELECT kata FROM tbl_keyword WHERE kata LIKE ? LIMIT 0,1000", new String[]{q + "%"});
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            SearchResult sr = new SearchResult(cursor.getString(cursor.getColumnIndex("kata")));
            list.add(sr);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return list;
    }

    public boolean addBookmark(String keywordStr) {
        // Returns false without inserting when the word is already stored.
        if (isBookmarked(keywordStr)) {
            return false;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("kata_bookmark", keywordStr);
        // Only the word column is supplied; id_bookmark is not set here.
        db.insert("tbl_bookmark", null, contentValues);
        db.close();
        return true;
    }

    public void clearBookmarks() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table.
        db.execSQL("DELETE FROM tbl_bookmark");
        db.close();
    }

    public void openDatabase() throws SQLException {
        //Open the database
        String myPath = context.getDatabasePath("kbbioffline.sqlite").getPath();
        // Opens the copied file directly, outside the helper, and keeps the handle in the database
        // field that closeDatabase closes. NO_LOCALIZED_COLLATORS skips setting up the locale
        // collator.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    public synchronized void closeDatabase() throws SQLException {
        // Closes the directly opened handle if there is one, then any connection the helper holds.
        if (database != null) database.close(); super.close();
    }

    public boolean removeBookmark(String keywordStr) {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete returns the number of rows removed. Zero means the word was not bookmarked, so
        // the method returns false.
        long result = db.delete("tbl_bookmark", "kata_bookmark=?", new String[]{String.valueOf(keywordStr)});
        if (result == 0) {
            return false;
        } else {
            db.close();
            return true;
        }
    }

    public boolean isBookmarked(String keywordStr) {
        SQLiteDatabase db = this.getReadableDatabase();
        String str = "SELECT * FROM tbl_bookmark WHERE kata_bookmark=?";
        Cursor cursor = db.rawQuery(str, new String[]{String.valueOf(keywordStr)});
        // Only the row count matters: any matching row means the word is bookmarked.
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            db.close();
            return true;
        } else {
            db.close();
            return false;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards the database file instead of migrating its tables.
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            deleteDatabaseFile();
        }
    }
}
