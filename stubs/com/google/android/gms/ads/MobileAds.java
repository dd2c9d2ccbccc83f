// Stand-in for Google Mobile Ads, which no registry reached here serves: ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
