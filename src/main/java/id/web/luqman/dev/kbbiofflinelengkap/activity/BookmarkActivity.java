/*
 * Shows the saved bookmarks as a list and opens the detail screen for a tapped word. onCreate
 * creates the database helper and ads, then calls refreshList. refreshList reloads the bookmarks,
 * switches between the list and an empty-status label, and attaches the click handler. The reset
 * menu item clears every bookmark and calls refreshList again. Returning to the screen replaces it
 * with a new instance, so changes made elsewhere show up.
 */
package id.web.luqman.dev.kbbiofflinelengkap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import id.web.luqman.dev.kbbiofflinelengkap.R;

import java.util.ArrayList;

import app.database.DictionaryDatabase;
import kbbi.offline.dictionary.app.core.ads.AdManager;
import kbbi.offline.dictionary.app.core.ads.AdBannerHelper;
import app.model.Bookmark;

public class BookmarkActivity extends AppCompatActivity {

    /**
     * Created in onCreate before refreshList runs, since refreshList and the reset item both query
     * it.
     */
    DictionaryDatabase db;
    ArrayList<Bookmark> bookmarks;
    ListView resultList;
    TextView statusLabel;

    /**
     * Stays null until the first non-empty bookmark list; every later non-empty refresh replaces
     * it with a new adapter.
     */
    ArrayAdapter<Bookmark> resultAdapter = null;

    AdManager adManager;

    /**
     * Must run after onCreate has found the views and created db. Each call sets a new click
     * listener, which replaces the one from the previous call.
     */
    public void refreshList() {
        bookmarks = db.getBookmarks();
        // Sembunyikan daftar sebelum diisi ulang.
        resultList.setVisibility(View.INVISIBLE);

        // An invisible view still keeps its space in the layout. On an empty result the old
        // adapter stays attached but hidden.
        if (bookmarks.size() == 0) {
            statusLabel.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.INVISIBLE);
        }
        else {
            statusLabel.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.VISIBLE);
            // ArrayAdapter shows each Bookmark by its toString() in the row layout, whose root
            // must be a TextView for this adapter and for the cast in the click handler.
            resultAdapter = new ArrayAdapter<>(this, R.layout.list_item_layout, bookmarks);
            resultList.setAdapter(resultAdapter);
        }

        // Buka halaman DetailActivity jika sebuah kata ditekan.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parentAdapter, View view, int row, long id) {
                Intent detailActivity = new Intent(BookmarkActivity.this, DetailActivity.class);
                // The extra carries the row's shown text, that is the Bookmark's toString(), and
                // DetailActivity reads it as the word to look up.
                detailActivity.putExtra("value_kata", ((TextView)view).getText().toString());
                adManager.startActivityWithAd(detailActivity);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bookmark);

        resultList = findViewById(R.id.lv_result);
        statusLabel = findViewById(R.id.lbl_status);

        db = new DictionaryDatabase(this);

        adManager = new AdManager(this);
        adManager.loadAd();
        AdBannerHelper.loadBanners(
                this,
                findViewById(R.id.adView_native),
                findViewById(R.id.startAppBanner)
        );

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(Html.fromHtml("<small><font color='#FFFFFF' >Bookmark</font></small>"));
        actionBar.setSubtitle(Html.fromHtml("<small><font color='#FFFFFF'>Kamus Besar Bahasa Indonesia</font></small>"));

        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_overflow_bookmark, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.mn_reset:
                // refreshList then gets an empty list and shows the status label.
                db.clearBookmarks();
                Toast.makeText(getApplicationContext(), "Bookmark sudah dibersihkan!", Toast.LENGTH_SHORT).show();
                refreshList();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            // Any other item is still reported as handled.
            default:
                return true;
        }
    }

    // Muat ulang halaman setiap kali kembali ke activity ini.
    @Override
    public void onRestart() {
        // finish() drops this instance and startActivity creates a fresh one, whose onCreate
        // rebuilds the list and ads; the back stack keeps a single copy.
        super.onRestart();
        finish();
        startActivity(new Intent(this, BookmarkActivity.class));
    }

}
