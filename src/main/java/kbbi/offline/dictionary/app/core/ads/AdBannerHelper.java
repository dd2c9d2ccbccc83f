/*
 * Starts both ad slots of a screen in one call. A native ad is requested with the ad unit id from
 * the app's string resources, and the StartApp banner is shown directly.
 */
package kbbi.offline.dictionary.app.core.ads;

import android.app.Activity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.ads.banner.Banner;

import id.web.luqman.dev.kbbiofflinelengkap.R;

public class AdBannerHelper {

    /**
     * Requests a native ad for the template and shows the banner.
     */
    public static void loadBanners(Activity activity, TemplateView template, Banner banner) {
        // The load is asynchronous, and setNativeAd on the template runs only if an ad is later
        // served, so the template stays empty until then.
        new AdLoader.Builder(activity, activity.getString(R.string.ads_native_id))
                .forNativeAd(template::setNativeAd)
                .build()
                .loadAd(new AdRequest.Builder().build());
        banner.showBanner();
    }
}
