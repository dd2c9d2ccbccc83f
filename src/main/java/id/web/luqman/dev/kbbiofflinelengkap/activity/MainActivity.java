/*
 * Main search screen. It sets up the dictionary database and starts the ad, startup and rating
 * helpers, then shows word suggestions that update as the user types. Each text change queries the
 * database and either refills the list or shows a not-found message. Tapping a row opens
 * DetailActivity with the row's text, through the ad manager. The overflow menu opens store links
 * or the bookmark screen.
 */
package id.web.luqman.dev.kbbiofflinelengkap.activity;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import id.web.luqman.dev.kbbiofflinelengkap.R;

import java.io.IOException;
import java.util.List;

import app.database.DictionaryDatabase;
import kbbi.offline.dictionary.app.core.ads.AdManager;
import kbbi.offline.dictionary.app.core.ads.AdBannerHelper;
import kbbi.offline.dictionary.app.core.ads.AppInitializer;
import lib.startup.helper.core.LaunchHelper;
import lib.rating.dialog.AppRater;
import app.model.SearchResult;
import kbbi.offline.dictionary.app.core.util.ActivityUtils;

public class MainActivity extends AppCompatActivity {

    EditText searchField;
    TextView statusLabel;
    ListView resultList;
    ArrayAdapter<SearchResult> resultAdapter = null;
    DictionaryDatabase db;
    List<SearchResult> results;
    /**
     * Created in onCreate and used to open DetailActivity from the result list.
     */
    private AdManager adManager;

    /**
     * createDatabase runs first, then closeDatabase, then openDatabase. An IOException from
     * createDatabase is only logged, so opening still goes ahead. An SQLException from
     * openDatabase propagates out of onCreate.
     */
    public void prepareDatabase() {
        db = new DictionaryDatabase(this);

        try {
            db.createDatabase();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        db.closeDatabase();

        try {
            db.openDatabase();
        }
        catch (SQLException sqle) {
            throw sqle;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before any query, since it sets db, which the initial list and the text watcher
        // rely on.
        this.prepareDatabase();

        searchField = findViewById(R.id.edt_string);
        statusLabel = findViewById(R.id.lbl_status);
        resultList = findViewById(R.id.lv_result);

        new LaunchHelper(this).start();
        new AppInitializer(this).initialize();

        // The StartApp SDK is initialized with the app id from resources, and its splash is turned
        // off, before AdManager and the banners are set up.
        StartAppSDK.init(this, getString(R.string.ads_startapp_id), true);
        StartAppAd.disableSplash();

        adManager = new AdManager(this);
        adManager.loadAd();

        AdBannerHelper.loadBanners(
                this,
                findViewById(R.id.adView_native),
                findViewById(R.id.startAppBanner)
        );

        AppRater.onLaunch(this);
        AppRater.AppRatingConfig config = new AppRater.AppRatingConfig(3, 5);
        AppRater.configure(config);
        AppRater.showRateDialogIfNeeded(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(Html.fromHtml("<small><font color='#FFFFFF' >KBBI Offline</font></small>"));
        actionBar.setSubtitle(Html.fromHtml("<small><font color='#FFFFFF'>Kamus Besar Bahasa Indonesia</font></small>"));

        // Tampilkan hasil pencarian awal dengan teks kosong
        results = db.searchSuggestions("");
        // The initial list is shown whatever the result count is.
        statusLabel.setVisibility(View.INVISIBLE);
        resultList.setVisibility(View.VISIBLE);
        // This adapter wraps the initial results; later searches build new adapters instead of
        // changing this one.
        resultAdapter = new ArrayAdapter<>(this, R.layout.list_item_layout, results);
        resultList.setAdapter(resultAdapter);

        searchField.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // The keyboard is hidden on every key event but delete, so erasing goes on.
                // Returning false still lets the EditText handle the key.
                if (keyCode != KeyEvent.KEYCODE_DEL) ActivityUtils.hideKeyboard(MainActivity.this);
                return false;
            }
        });

        // Update search result setiap kali teks berubah
        searchField.addTextChangedListener(new TextWatcher() {
            // Runs on every text change and queries the database each time. Apostrophes are
            // stripped from the query but not from the message: typing ta'at searches taat and, if
            // nothing matches, shows 'ta'at' in the label.
            public void onTextChanged(CharSequence textInput, int start, int before, int count) {
                // Any exception from the query or the view updates is swallowed, which leaves the
                // list and label as the last successful search set them.
                try {
                    results = db.searchSuggestions(textInput.toString().replaceAll("'", ""));
                    // On no match the list is hidden with its old adapter still attached.
                    if (results.size() == 0) {
                        statusLabel.setVisibility(View.VISIBLE);
                        statusLabel.setText("Pencarian kata '" + textInput.toString() + "' tidak ditemukan!");
                        resultList.setVisibility(View.INVISIBLE);
                    }
                    else {
                        resultList.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.INVISIBLE);
                        // Each change gets a new adapter that replaces the old one rather than
                        // updating it in place.
                        resultAdapter = new ArrayAdapter<>(MainActivity.this, R.layout.list_item_layout, results);
                        resultList.setAdapter(resultAdapter);
                    }
                }
                catch (Exception e) {}
            }
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });

        // Buka halaman DetailActivity jika sebuah kata ditekan.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parentAdapter, View view, int row, long id) {
                Intent detailActivity = new Intent(MainActivity.this, DetailActivity.class);
                // The row's text is the SearchResult's toString() as rendered by ArrayAdapter, and
                // it becomes the value_kata extra that DetailActivity reads as the word.
                detailActivity.putExtra("value_kata", ((TextView)view).getText().toString());
                adManager.startActivityWithAd(detailActivity);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.mn_buy_pro:
                ActivityUtils.openUrl(this, getString(R.string.url_market_pro));
                return true;
            case R.id.mn_rate_us:
                // Builds a market: URI from this app's own package name.
                ActivityUtils.openUrl(this, "market://details?id=" + getPackageName());
                return true;
            case R.id.mn_show_bookmark:
                // The bookmark screen opens directly, unlike detail screens, which go through
                // adManager.startActivityWithAd.
                Intent bookmarkActivity = new Intent(this, BookmarkActivity.class);
                startActivity(bookmarkActivity);
                return true;
            default:
                // Unknown items are still reported as handled.
                return true;
        }
    }

}
