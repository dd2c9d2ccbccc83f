package id.web.luqman.dev.kbbiofflinelengkap.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import id.web.luqman.dev.kbbiofflinelengkap.R;

import kbbi.offline.dictionary.app.core.ads.AdManager;

public class SplashActivity extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Window features must be requested before setContentView. Failures are swallowed so
            // the splash still shows.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        catch (Exception e) {}

        setContentView(R.layout.activity_splash);
        final AdManager adManager = new AdManager(this);
        adManager.loadAd();

        // Lanjutkan setelah 4 detik
        handler.postDelayed(new Runnable() {
            public void run() {
                adManager.continueFromSplash(SplashActivity.this);
            }
        }, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause keeps the splash out of the back stack once the next screen covers
        // it. The pending step is dropped too, so nothing opens after the user has left.
        handler.removeCallbacksAndMessages(null);
        finish();
    }
}
