/*
 * Binds one StartApp interstitial to the activity given at construction and opens screens through
 * it. loadAd() fetches an ad ahead of time; startActivityWithAd() shows it if one is ready and
 * then starts the intent from that same activity.
 */
package kbbi.offline.dictionary.app.core.ads;

import android.app.Activity;
import android.content.Intent;

import com.startapp.sdk.adsbase.StartAppAd;

import id.web.luqman.dev.kbbiofflinelengkap.activity.MainActivity;

/**
 * Shows an interstitial, when one is loaded, before the next screen is started.
 */
public class AdManager {

    private final Activity activity;
    private final StartAppAd interstitial;

    public AdManager(Activity activity) {
        this.activity = activity;
        this.interstitial = new StartAppAd(activity);
    }

    public void loadAd() {
        interstitial.loadAd();
    }

    // showAd() shows nothing and returns false while no ad is loaded; the screen opens either way.
    public void startActivityWithAd(Intent intent) {
        interstitial.showAd();
        activity.startActivity(intent);
    }

    /**
     * The splash passed in only builds the intent; the activity given to the constructor is the
     * one that starts MainActivity.
     */
    public void continueFromSplash(Activity splash) {
        startActivityWithAd(new Intent(splash, MainActivity.class));
    }
}
