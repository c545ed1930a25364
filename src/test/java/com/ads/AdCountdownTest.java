/*
 * Drives one countdown over a bare layout and bar on Robolectric's main-looper clock. It checks
 * the 17000 ms run, the overlay swallowing clicks, the finished flag shared with the ad manager,
 * and the short delay before the overlay hides. JUnit builds a new instance for each test, so each
 * test gets its own countdown, started as the fields are built.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCountdownTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final RelativeLayout container = new RelativeLayout(this.activity);

    /**
     * The horizontal style makes the bar determinate; an indeterminate bar reports 0 from
     * getProgress, which would break every progress check.
     */
    private final ProgressBar bar = new ProgressBar(this.activity, null, android.R.attr.progressBarStyleHorizontal);

    private final AdCountdown countdown = new AdCountdown(this.container, this.bar);

    /**
     * Moves the paused main looper's clock on by ms and runs each task that falls due in that
     * window.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void runsSeventeenSecondsSwallowingClicksThenHides() {
        // 8500 ms is half of the 17000 ms run, so the bar must sit strictly between empty and
        // full.
        wait(8500);
        assertTrue(this.bar.getProgress() > 0 && this.bar.getProgress() < 17000);
        assertTrue(this.container.hasOnClickListeners());
        // The flag is static, so this check relies on the countdown built for this test having set
        // it back to false.
        assertFalse(AdManager.countdownFinished);
        wait(8600);
        assertTrue(AdManager.countdownFinished);
        assertEquals(17000, this.bar.getProgress());
        assertEquals(View.VISIBLE, this.container.getVisibility());
        // 8500 + 8600 + 200 = 17300 ms, past the short hide delay that follows the 17000 ms end.
        wait(200);
        assertEquals(View.GONE, this.container.getVisibility());
        assertFalse(this.container.hasOnClickListeners());
    }

    @Test
    public void finishedEarlyFillsTheBarAndStopsTheTimer() {
        wait(1000);
        this.countdown.onFinished();
        assertTrue(AdManager.countdownFinished);
        assertEquals(17000, this.bar.getProgress());
        wait(200);
        assertEquals(View.GONE, this.container.getVisibility());
        // Five more seconds leave the bar full, so the timer neither kept ticking nor restarted.
        wait(5000);
        assertEquals(17000, this.bar.getProgress());
    }
}
