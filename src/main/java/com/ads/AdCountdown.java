/*
 * Runs a fixed 17-second countdown that fills a progress bar while an empty click listener on the
 * container absorbs taps, then hides the container. It shares the static countdownFinished flag
 * with AdManager: the constructor clears it and onFinished sets it, and AdManager will not show an
 * app-open ad once the flag is true. The timer starts only when both views are given.
 */
package com.ads;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class AdCountdown {
    public ProgressBar progressBar;

    RelativeLayout container;

    CountDownTimer timer;

    /**
     * progress counts elapsed milliseconds in tickMs steps, so a full run is 17000 / 20 = 850
     * ticks against a bar whose max is durationMs.
     */
    int progress = 0, durationMs = 17000, tickMs = 20;

    public AdCountdown(RelativeLayout container, ProgressBar progressBar) {
        // Cleared before the null check, so with a missing view the flag stays false and no timer
        // ever sets it.
        AdManager.setCountdownFinished(false);
        this.container = container;
        this.progressBar = progressBar;
        if (this.progressBar != null && container != null) {
            this.progressBar.setMax(this.durationMs);
            // swallow clicks while the countdown overlay is shown
            container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
            this.timer = new CountDownTimer(this.durationMs, this.tickMs) {
                public void onTick(long millisUntilFinished) {
                    // Progress is summed from tickMs rather than read from millisUntilFinished,
                    // and the guard keeps it from passing the bar's max.
                    AdCountdown.this.progress += AdCountdown.this.tickMs;
                    if (AdCountdown.this.progress <= AdCountdown.this.durationMs && AdCountdown.this.progressBar != null)
                        AdCountdown.this.progressBar.setProgress(AdCountdown.this.progress);
                }

                public void onFinish() {
                    AdCountdown.this.onFinished();
                }
            };
            this.timer.start();
        }
    }

    private void hideClickArea() {
        if (this.container != null) {
            this.container.setOnClickListener(null);
            this.container.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from the timer's onFinish, or called directly to end the countdown early; cancel
     * stops any further ticks in that case.
     */
    public void onFinished() {
        if (this.timer != null)
            this.timer.cancel();
        AdManager.setCountdownFinished(true);
        if (this.progressBar != null)
            this.progressBar.setProgress(this.durationMs);
        // Posted to the main looper so the container is detached and set GONE 200 ms after the bar
        // is filled, even when onFinished was called off the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideClickArea(), 200L);
    }
}
