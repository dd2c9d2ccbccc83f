/*
 * Shows a word's definitions in two swipeable tabs and lets the user bookmark or unbookmark it.
 * onCreate reads the word from the value_kata extra and stores its looked-up entries in the static
 * entries list. It then builds a ViewPager with KBBI and TESAURUS pages and ties a TabLayout to
 * it. The options menu is picked from the current bookmark state, and the bookmark item toggles
 * that state in the database and swaps its icon.
 */
package id.web.luqman.dev.kbbiofflinelengkap.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.web.luqman.dev.kbbiofflinelengkap.R;

import java.util.ArrayList;
import java.util.List;

import app.database.DictionaryDatabase;
import app.ui.fragments.KbbiFragment;
import app.ui.fragments.TesaurusFragment;
import app.model.DictionaryEntry;

public class DetailActivity extends AppCompatActivity {

    String word;
    Bundle extras;
    /**
     * Static and public, so it holds the results of the most recently created DetailActivity; each
     * onCreate replaces it.
     */
    public static ArrayList<DictionaryEntry> entries;
    DictionaryDatabase db;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new KbbiFragment(), "KBBI");
        adapter.addFragment(new TesaurusFragment(), "TESAURUS");
        viewPager.setAdapter(adapter);
    }

    /**
     * fragments and titles are parallel lists kept in step by addFragment, so one position indexes
     * both. Pages appear in the order added: KBBI at 0 and TESAURUS at 1.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        db = new DictionaryDatabase(this);

        setContentView(R.layout.detail_layout);

        extras = getIntent().getExtras();

        // Terima parameter lewat intent
        if (extras != null) {
            word = extras.getString("value_kata");
        }

        // Runs before setupViewPager, so entries is filled before the page fragments are created.
        entries = db.searchDefinitions(word);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed first, so setTitle and getSupportActionBar act on it.
        setSupportActionBar(toolbar);
        setTitle(word);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout = findViewById(R.id.tabs);
        // Called after the adapter is set, so the tabs are built from its page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        // The menu resource is chosen from the database state when the menu is created; later
        // toggles only change the item's icon.
        if (db.isBookmarked(word)) {
            menuInflater.inflate(R.menu.action_overflow_detail_activity2, menu);
        } else {
            menuInflater.inflate(R.menu.action_overflow_detail_activity, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.mn_add_bookmark:
            // Both ids share one branch that checks the database rather than which item was
            // tapped, so each tap flips the stored state. The menu is not rebuilt; only the icon
            // changes to match.
            case R.id.mn_delete_bookmark:
                if (db.isBookmarked(word)) {
                    db.removeBookmark(word);
                    Toast.makeText(getApplicationContext(), "Kata sudah tidak ditandai!", Toast.LENGTH_SHORT).show();
                    menuItem.setIcon(R.drawable.starwhite);
                }
                else {
                    db.addBookmark(word);
                    Toast.makeText(getApplicationContext(), "Kata berhasil ditandai!", Toast.LENGTH_SHORT).show();
                    menuItem.setIcon(R.drawable.removeicon);
                }
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Returning false leaves any other item to the default handling.
        return false;
    }

}
