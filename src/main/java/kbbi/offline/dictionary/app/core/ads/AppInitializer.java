/*
 * Keeps the activity given at construction and passes it to the Google Mobile Ads SDK when
 * initialize() is called.
 */
package kbbi.offline.dictionary.app.core.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class AppInitializer {

    private final Activity activity;

    public AppInitializer(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        MobileAds.initialize(activity);
    }
}
