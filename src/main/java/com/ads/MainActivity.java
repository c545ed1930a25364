package com.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.CityNightLiveWallpaperHQ.R;

/**
 * The app's start: sets every ads job going and opens the settings behind a named action.
 */
public class MainActivity extends Activity implements AdManager.AdEventListener {
    /**
     * The Application that foreground tracking is registered on; one per process.
     */
    private static Application trackedApplication;

    AdManager adManager;

    AdCountdown countdown;

    String actionName;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (trackedApplication != getApplication()) {
            trackedApplication = getApplication();
            trackedApplication.registerActivityLifecycleCallbacks(new ForegroundBackgroundListener());
        }
        this.adManager = AdManager.getInstance(this);
        this.adManager.setListener(this);
        this.adManager.initActions(this);
        this.adManager.showBanner(this, findViewById(R.id.bannerContainer));
        this.countdown = new AdCountdown(findViewById(R.id.countdownOverlay), findViewById(R.id.countdownBar));
        this.adManager.loadAppOpenAd(this);

        this.actionName = getResources().getStringArray(R.array.actionNames)[0];
        // Without an ad to show, the settings open at once; otherwise when the ad is dismissed.
        findViewById(R.id.btnAction).setOnClickListener(v -> {
            if (!this.adManager.runAction(this, this.actionName))
                openSettings();
        });
        findViewById(R.id.btnReward).setOnClickListener(v -> this.adManager.showRewardedAd(this));
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    protected void onDestroy() {
        this.adManager.destroyBanner();
        super.onDestroy();
    }

    public void onAdShown(String adName) {
    }

    public void onAdDismissed(String adName) {
        if (adName.equals(this.actionName))
            openSettings();
    }

    public void onRewardEarned() {
        Toast.makeText(this, "Reward earned", Toast.LENGTH_SHORT).show();
    }

    /**
     * The app-open ad is about to show, so the countdown overlay is no longer needed.
     */
    public void onAppStartReady() {
        this.countdown.onFinished();
    }
}
