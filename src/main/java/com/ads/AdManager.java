/*
 * Keeps one shared manager that sets up the Mobile Ads SDK and loads and shows banner, rewarded,
 * app-open and per-action interstitial ads. String and array resources act as switches: "YES"
 * turns a format on and "0" turns an ad id off. Callers get the instance, set one AdEventListener,
 * call initActions to build the actions and preload the rewarded ad, then call showBanner,
 * loadAppOpenAd or runAction as needed. Showing checks ForegroundBackgroundListener.isForeground
 * and the countdownFinished flag that AdCountdown sets. Results reach the listener as onAdShown,
 * onAdDismissed (with an action name or "appOpen"), onRewardEarned and onAppStartReady.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.CityNightLiveWallpaperHQ.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class AdManager {
    /**
     * Created on the first getInstance call and kept for the process; the static callbacks reach
     * the listener through it.
     */
    private static AdManager instance;
    /**
     * Set by AdCountdown; once true, a freshly loaded app-open ad is not shown.
     */
    public static boolean countdownFinished;
    /**
     * True from the start of an app-open load until that ad is about to show or
     * clearAppStartRequest runs.
     */
    private boolean appStartRequested = false;
    /**
     * Set only when an app-open ad is about to be shown; notifyAppStart calls the listener only
     * while it is true.
     */
    private static boolean appStartPending;
    /**
     * One entry per configured action, filled by initActions and searched by runAction.
     */
    private ArrayList<ActionInterstitial> actions = new ArrayList<ActionInterstitial>();
    private RewardedAd rewardedAd;
    private AdView bannerView;
    private AdEventListener listener;
    private AppOpenAd appOpenAd = null;
    private boolean bannerLoading = false;

    public static void setCountdownFinished(boolean value) {
        countdownFinished = value;
    }

    /**
     * Loading waits for the first layout so the container has a real width for the adaptive size,
     * and the listener then removes itself; bannerLoading is reset so the new view gets its one
     * load.
     */
    private void addBanner(final Activity activity, final ViewGroup bannerContainer) {
        // The comparison ignores case, and removeAllViews drops any banner view left in the
        // container.
        if (bannerContainer != null && activity.getString(R.string.showBanner).equalsIgnoreCase("YES")) {
            bannerContainer.removeAllViews();
            bannerLoading = false;
            bannerView = new AdView(activity);
            bannerContainer.addView(bannerView);
            bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    loadBannerOnLayout(activity, bannerContainer);
                }
            });
        }
    }

    /**
     * The activity is used only on the first call; later calls return the same instance whatever
     * they pass. An app id of "0" still yields an instance but skips SDK setup.
     */
    public static synchronized AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager();

            if (!activity.getString(R.string.admob_app_id).equalsIgnoreCase("0")) {
                RequestConfiguration.Builder configuration = new RequestConfiguration.Builder();
                // Registers one device id as a test device so requests from that device get test
                // ads.
                configuration.setTestDeviceIds(Arrays.asList("768AE160910648AC4DB62BBBB11FAF43"));
                MobileAds.setRequestConfiguration(configuration.build());
                MobileAds.initialize(activity, initializationStatus -> onInitialized(initializationStatus));
            }
        }
        return instance;
    }

    private static void onInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Calls the listener only when app-open ads are on and a show has been marked pending;
     * otherwise it does nothing.
     */
    private void notifyAppStart(Context context) {
        if (!context.getString(R.string.showAppStart).equalsIgnoreCase("YES") || !appStartPending)
            return;
        AdManager manager = AdManager.instance;
        if (manager != null && manager.listener != null)
            manager.listener.onAppStartReady();
    }

    /**
     * A listener from an earlier addBanner may still be waiting for its layout; the flag limits
     * loading to once per addBanner call.
     */
    private void loadBannerOnLayout(final Activity activity, final ViewGroup bannerContainer) {
        if (bannerLoading)
            return;
        bannerLoading = true;
        loadBannerAd(activity, bannerContainer);
    }

    private static void onRewardEarned(RewardItem rewardItem) {
        AdManager manager = AdManager.instance;
        if (manager != null && manager.listener != null)
            manager.listener.onRewardEarned();
    }

    /**
     * Expects bannerView from addBanner; unit id and size must both be set before loadAd.
     */
    private void loadBannerAd(final Activity activity, final ViewGroup bannerContainer) {
        bannerView.setAdUnitId(activity.getString(R.string.banner_adMob));
        AdSize adSize = getAdSize(activity, bannerContainer);
        bannerView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        bannerView.loadAd(adRequest);
    }

    /**
     * Does nothing while an ad is held, so repeated calls do not stack loads; a failed load is not
     * retried here.
     */
    private void loadRewardedAd(final Context context) {
        if (rewardedAd != null)
            return;
        if (!context.getString(R.string.admob_reward_ad).equalsIgnoreCase("0")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, context.getString(R.string.admob_reward_ad), adRequest, new RewardedAdLoadCallback() {
                public void onAdLoaded(RewardedAd rewardedAd) {
                    AdManager.this.rewardedAd = rewardedAd;
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdManager.this.rewardedAd = null;
                }
            });
        }
    }

    public void setListener(AdEventListener eventListener) {
        listener = eventListener;
    }

    /**
     * Every call starts a new load; appStartRequested marks that the result should be shown if it
     * arrives in time.
     */
    public void loadAppOpenAd(final Activity activity) {
        if (!activity.getString(R.string.showAppStart).equalsIgnoreCase("YES"))
            return;
        appStartRequested = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity, activity.getString(R.string.appStart_admob), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            public void onAdLoaded(AppOpenAd ad) {
                AdManager.this.appOpenAd = ad;
                // A cleared request keeps the ad without showing it. A live request shows only if
                // the app is in the foreground and the countdown has not finished; otherwise the
                // request stays set and nothing is shown.
                if (appStartRequested) {
                    if (ForegroundBackgroundListener.isForeground && AdManager.this.appOpenAd != null && !countdownFinished)
                        try {
                            // The flags change before the listener is told, so notifyAppStart sees
                            // the pending show and a later load cannot show a second ad for this
                            // request.
                            appStartPending = true;
                            appStartRequested = false;
                            notifyAppStart(activity);
                            // The show runs on the main looper 50 ms after the listener was told,
                            // not inline in the load callback.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> showAppOpenAd(activity), 50L);
                        } catch (Exception exception) {
                        }
                } else {
                    // Reached when the request was cleared; the listener hears only if an earlier
                    // load had already marked a show pending.
                    notifyAppStart(activity);
                }
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdManager.this.appOpenAd = null;
            }

            private void showAppOpenAd(Activity targetActivity) {
                AdManager.this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    // Dismissal and failure to show both report "appOpen" as dismissed, so the
                    // listener gets one close event either way.
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (AdManager.this.listener != null)
                            AdManager.this.listener.onAdDismissed("appOpen");
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (AdManager.this.listener != null)
                            AdManager.this.listener.onAdDismissed("appOpen");
                    }

                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
                AdManager.this.appOpenAd.show(targetActivity);
            }
        });
    }

    /**
     * Names match without regard to case and the first match wins. The result is whether an
     * interstitial was shown; an unknown name shows a toast and returns false.
     */
    public boolean runAction(Activity activity, String actionName) {
        for (int i = 0; i < this.actions.size(); i++) {
            if (this.actions.get(i).actionName.equalsIgnoreCase(actionName))
                return this.actions.get(i).showInterstitial(activity);
        }
        Toast.makeText(activity, "Akcija ne postoji!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Returns false without showing when the activity is null, the unit id is "0", the app is in
     * the background or no ad is loaded.
     */
    public boolean showRewardedAd(final Activity activity) {
        if (activity == null || activity.getString(R.string.admob_reward_ad).equalsIgnoreCase("0") || !ForegroundBackgroundListener.isForeground || rewardedAd == null)
            return false;
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdClicked() {
            }

            // A rewarded ad shows only once, so it is dropped and the next one is loaded after it
            // closes or fails to show.
            public void onAdDismissedFullScreenContent() {
                AdManager.this.rewardedAd = null;
                AdManager.this.loadRewardedAd(activity);
            }

            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AdManager.this.rewardedAd = null;
                AdManager.this.loadRewardedAd(activity);
            }

            public void onAdImpression() {
            }

            public void onAdShowedFullScreenContent() {
            }
        });
        // The reward goes through the static onRewardEarned to the listener of the shared
        // instance.
        rewardedAd.show(activity, rewardItem -> onRewardEarned(rewardItem));
        return true;
    }

    /**
     * The old AdView is destroyed before a new one is built and added to the container.
     */
    public void showBanner(Activity activity, ViewGroup bannerContainer) {
        destroyBanner();
        addBanner(activity, bannerContainer);
    }

    /**
     * Converts the container's pixel width to dp for the adaptive size; for example, 1080 px at
     * density 2.625 gives 411 dp, with the cast dropping the fraction. A container not yet laid
     * out (width 0) falls back to the screen width.
     */
    public AdSize getAdSize(Activity activity, ViewGroup view) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = view.getWidth();
        if (adWidthPixels == 0.0F)
            adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Same checks as showRewardedAd except the foreground test.
     */
    public boolean isRewardedReady(Context context) {
        return (context != null && !context.getString(R.string.admob_reward_ad)
                .equalsIgnoreCase("0") && rewardedAd != null);
    }

    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * Actions are built only while the list is empty, so later calls leave them alone. Index i of
     * the three arrays gives one action's name, unit id and frequency. The frequency is parsed
     * with Integer.parseInt, so a non-numeric entry throws. Arrays of unequal length give a toast
     * and no actions.
     */
    public void initActions(Context context) {
        if (actions.size() == 0) {
            String[] actionNames = context.getResources().getStringArray(R.array.actionNames);
            String[] admobKeys = context.getResources().getStringArray(R.array.actionAdMob);
            String[] fire = context.getResources().getStringArray(R.array.actionFire);
            if (actionNames.length == admobKeys.length && actionNames.length == fire.length) {
                for (int i = 0; i < actionNames.length; i++)
                    actions.add(new ActionInterstitial(actionNames[i], admobKeys[i], Integer.parseInt(fire[i]), context));
            } else {
                Toast.makeText(context, "Podesavanja za akcije nisu ispravna!", Toast.LENGTH_LONG).show();
            }
        }
        // Runs on every call; loadRewardedAd returns at once while an ad is held.
        loadRewardedAd(context);
    }

    /**
     * Makes an app-open load still in flight keep its ad without showing it.
     */
    public void clearAppStartRequest() {
        appStartRequested = false;
    }

    public interface AdEventListener {
        void onAdShown(String adName);

        void onAdDismissed(String adName);

        void onRewardEarned();

        void onAppStartReady();
    }

    /**
     * An inner class so its callbacks can reach the manager's listener.
     */
    public class ActionInterstitial {
        String adUnitId;

        String actionName;

        InterstitialAd interstitialAd;

        int adFrequency;

        /**
         * Counts show attempts for the frequency rule; it is never reset.
         */
        int showCount = 0;

        /**
         * Loading starts as soon as the action is built, with the context given to initActions.
         */
        public ActionInterstitial(String actionName, String adUnitCode, int freq, Context context) {
            this.actionName = actionName;
            adFrequency = freq;
            adUnitId = adUnitCode;
            loadInterstitial(context);
        }

        /**
         * A success replaces the held ad and a failure clears it; nothing retries here.
         */
        private void loadInterstitial(Context context) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, this.adUnitId, adRequest, new InterstitialAdLoadCallback() {
                public void onAdLoaded(InterstitialAd mInterstitialAd) {
                    ActionInterstitial.this.interstitialAd = mInterstitialAd;
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    ActionInterstitial.this.interstitialAd = null;
                }
            });
        }

        /**
         * A frequency of 0 disables the action; otherwise only every adFrequency-th attempt may
         * show. showCount grows on every attempt, even when no ad is ready.
         */
        public boolean showInterstitial(final Activity activity) {
            if (this.adFrequency == 0)
                return false;
            this.showCount++;
            // With adFrequency 3, attempts 1 and 2 return false and attempt 3 goes on; if that
            // third attempt finds no ad or the app in the background, the turn is still spent.
            if (this.showCount % this.adFrequency != 0)
                return false;
            if (ForegroundBackgroundListener.isForeground && this.interstitialAd != null) {
                this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // Each interstitial shows once, so it is cleared and reloaded before the
                    // listener hears of the dismissal.
                    public void onAdDismissedFullScreenContent() {
                        ActionInterstitial.this.interstitialAd = null;
                        ActionInterstitial.this.loadInterstitial(activity);
                        if (AdManager.this.listener != null)
                            AdManager.this.listener.onAdDismissed(ActionInterstitial.this.actionName);
                    }

                    // A failure to show reloads the ad but sends nothing to the listener.
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        ActionInterstitial.this.interstitialAd = null;
                        ActionInterstitial.this.loadInterstitial(activity);
                    }

                    public void onAdImpression() {
                    }

                    public void onAdClicked() {
                    }

                    public void onAdShowedFullScreenContent() {
                        if (AdManager.this.listener != null)
                            AdManager.this.listener.onAdShown(ActionInterstitial.this.actionName);
                    }
                });
                this.interstitialAd.show(activity);
                return true;
            }
            return false;
        }
    }
}
