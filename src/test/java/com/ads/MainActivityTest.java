/*
 * Starts MainActivity through Robolectric's full launch and drives the ad manager that it wires
 * up. The tests cover SDK start-up, the banner, named-action interstitials, the rewarded ad, the
 * app-open ad with its countdown, and the foreground rule. The manager is a process-wide
 * singleton, so setUp clears its static state by reflection before each launch. A recorder
 * listener can then take the activity's place to capture callbacks in order. Ad loads answer as
 * posted main-looper tasks, so most steps idle the looper before checking.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.CityNightLiveWallpaperHQ.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does and checks each ads job through it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    private MainActivity activity;

    private AdManager manager;

    /**
     * Hears the listener calls in order, in place of the activity.
     */
    private final List<String> events = new ArrayList<String>();

    private final AdManager.AdEventListener recorder = new AdManager.AdEventListener() {
        public void onAdShown(String adName) {
            events.add("shown " + adName);
        }

        public void onAdDismissed(String adName) {
            events.add("dismissed " + adName);
        }

        public void onRewardEarned() {
            events.add("reward");
        }

        public void onAppStartReady() {
            events.add("appStartReady");
        }
    };

    @Before
    public void startApp() throws Exception {
        // The singleton outlives a test in Robolectric's sandbox; each test starts a new process.
        for (String name : new String[]{"instance", "appStartPending"}) {
            Field field = AdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // A null instance makes getInstance build a fresh manager for this test's activity,
            // and false drops any app-start request left over from an earlier test.
            field.set(null, name.equals("instance") ? null : false);
        }
        // setup() runs create, start and resume, so onCreate starts every ads job and the start
        // step marks the app as being in the foreground.
        this.controller = Robolectric.buildActivity(MainActivity.class).setup();
        this.activity = this.controller.get();
        this.manager = AdManager.getInstance(this.activity);
        // the start's loads answer and its app-open ad shows
        idle(100);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startsTheSdkWithTheTestDevice() {
        assertSame(this.activity, MobileAds.getInitializedContext());
        // The first configured test device id must be exactly this string.
        assertEquals("768AE160910648AC4DB62BBBB11FAF43", MobileAds.getRequestConfiguration().getTestDeviceIds().get(0));
    }

    /**
     * At xhdpi one dp is two pixels, so a container laid out 640 px wide must yield a 320 dp
     * banner, hence width / 2.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerLoadsOnceAtTheContainerWidthInDp() {
        ViewGroup container = (ViewGroup) this.activity.findViewById(R.id.bannerContainer);
        AdView banner = (AdView) container.getChildAt(0);
        // A second layout pass must not reload the banner: the load count stays at 1.
        container.requestLayout();
        idle(100);
        assertEquals(1, banner.getLoadCount());
        assertEquals(container.getWidth() / 2, banner.getAdSize().getWidth());
        assertEquals(this.activity.getString(R.string.banner_adMob), banner.getAdUnitId());
        // before layout, the screen width
        assertEquals(320, this.manager.getAdSize(this.activity, new FrameLayout(this.activity)).getWidth());

        // Showing a banner again destroys the old one and puts the new one in its place, leaving a
        // single child.
        this.manager.showBanner(this.activity, container);
        assertTrue(banner.isDestroyed());
        assertEquals(1, container.getChildCount());
        // Destroying the activity runs onDestroy, which destroys the banner now in the container.
        this.controller.pause().stop().destroy();
        assertTrue(((AdView) container.getChildAt(0)).isDestroyed());
    }

    @Test
    public void namedActionShowsItsAdThenOpensTheSettings() {
        // The interstitial loaded during setUp shows and is dismissed at once, and the activity's
        // dismissal callback opens the settings.
        this.activity.findViewById(R.id.btnAction).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName());

        this.manager.setListener(this.recorder);
        // Lets the reload that followed the click's dismissal answer.
        idle(0);
        // Names match in any case: SETTINGS finds the action that reports itself as settings.
        assertTrue(this.manager.runAction(this.activity, "SETTINGS"));
        assertEquals(List.of("shown settings", "dismissed settings"), this.events);
        // the dismissed ad is reloaded
        assertFalse(this.manager.runAction(this.activity, "settings"));
        // The reload is a posted task, so it must run before the ad is ready again.
        idle(0);
        assertTrue(this.manager.runAction(this.activity, "settings"));
        // fire 2 shows on every second call
        AdManager.ActionInterstitial everySecond = this.manager.new ActionInterstitial("second", "unit", 2, this.activity);
        idle(0);
        assertFalse(everySecond.showInterstitial(this.activity));
        assertTrue(everySecond.showInterstitial(this.activity));

        // An unknown name returns false and shows the manager's toast.
        assertFalse(this.manager.runAction(this.activity, "nope"));
        assertEquals("Akcija ne postoji!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedAdPaysAndTheNextLoads() {
        assertTrue(this.manager.isRewardedReady(this.activity));
        this.activity.findViewById(R.id.btnReward).performClick();
        assertEquals("Reward earned", ShadowToast.getTextOfLatestToast());
        // Showing uses up the ad, and the replacement load answers only once the looper runs.
        assertFalse(this.manager.isRewardedReady(this.activity));
        idle(0);
        assertTrue(this.manager.isRewardedReady(this.activity));
    }

    @Test
    public void appOpenAdEndsTheCountdownAndShows() {
        // setUp's app-open ad has already ended the countdown through onAppStartReady.
        assertTrue(AdManager.countdownFinished);
        // The overlay hides only after a short delay.
        idle(200);
        assertEquals(View.GONE, this.activity.findViewById(R.id.countdownOverlay).getVisibility());

        this.manager.setListener(this.recorder);
        // A new countdown puts the app start back into its running state, so the next loaded
        // app-open ad may show.
        new AdCountdown(new RelativeLayout(this.activity), new ProgressBar(this.activity));
        this.manager.loadAppOpenAd(this.activity);
        idle(100);
        // The list has no shown entry: the app-open ad reports only start-ready and its dismissal.
        assertEquals(List.of("appStartReady", "dismissed appOpen"), this.events);
    }

    @Test
    public void appOpenAdShowsOnlyWhenRequestedWhileTheCountdownRuns() {
        this.manager.setListener(this.recorder);
        // the countdown has finished
        this.manager.loadAppOpenAd(this.activity);
        idle(100);
        assertTrue(this.events.isEmpty());

        new AdCountdown(new RelativeLayout(this.activity), new ProgressBar(this.activity));
        this.manager.loadAppOpenAd(this.activity);
        // Clearing the request before the load answers keeps the ad from showing.
        this.manager.clearAppStartRequest();
        idle(100);
        assertFalse(this.events.contains("dismissed appOpen"));
    }

    @Test
    public void adsShowOnlyInTheForeground() {
        assertTrue(ForegroundBackgroundListener.isForeground);
        // Stopping the only started activity brings the count to 0.
        this.controller.pause().stop();
        assertFalse(ForegroundBackgroundListener.isForeground);
        assertFalse(this.manager.runAction(this.activity, "settings"));
        assertFalse(this.manager.showRewardedAd(this.activity));
        this.manager.setListener(this.recorder);
        // Even with a running countdown and a pending request, nothing shows while the app is in
        // the background.
        new AdCountdown(new RelativeLayout(this.activity), new ProgressBar(this.activity));
        this.manager.loadAppOpenAd(this.activity);
        idle(100);
        assertFalse(this.events.contains("dismissed appOpen"));

        this.controller.start();
        assertTrue(ForegroundBackgroundListener.isForeground);
    }
}
