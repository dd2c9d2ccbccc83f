// Stand-in for the StartApp interstitial: it never loads an ad, so showAd() shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * No-op; StartApp's disables its splash.
     */
    public static void disableSplash() {
    }

    public void loadAd() {
    }

    public boolean showAd() {
        return false;
    }
}
