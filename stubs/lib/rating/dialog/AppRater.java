// Small working replacement for an outside rating-prompt library that no registry serves.
// It counts launches and the days since the first, and asks the user to rate the app once
// either limit is reached, until the user rates or declines.
package lib.rating.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static AppRatingConfig config;

    public static class AppRatingConfig {
        final int days;
        final int launches;

        public AppRatingConfig(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
    }

    public static void onLaunch(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putInt("launches", prefs.getInt("launches", 0) + 1);
        if (prefs.getLong("first_launch", 0) == 0) {
            editor.putLong("first_launch", System.currentTimeMillis());
        }
        editor.apply();
    }

    public static void configure(AppRatingConfig ratingConfig) {
        config = ratingConfig;
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = prefs(context);
        long days = (System.currentTimeMillis() - prefs.getLong("first_launch", 0)) / DAY_MILLIS;
        if (prefs.getBoolean("never", false) || (prefs.getInt("launches", 0) < config.launches && days < config.days)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Beri nilai aplikasi ini")
                .setMessage("Jika Anda suka aplikasi ini, mohon luangkan waktu untuk memberi nilai.")
                .setPositiveButton("Beri nilai", (dialog, which) -> {
                    prefs.edit().putBoolean("never", true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                })
                .setNeutralButton("Nanti", (dialog, which) ->
                        prefs.edit().putInt("launches", 0).putLong("first_launch", System.currentTimeMillis()).apply())
                .setNegativeButton("Tidak", (dialog, which) -> prefs.edit().putBoolean("never", true).apply())
                .show();
    }
}
