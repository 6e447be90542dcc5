/*
 * Drives the app-open ad on the splash screen and the hand-off to MainActivity_ma. loadAd requests
 * an ad, retries once with a second unit on failure, and after a second failure schedules a jump
 * to the main screen 3.5 s later. On success it shows the ad at once if the splash is still
 * active. Nearly all state is static, so the constructor, lifecycle callbacks and static methods
 * share one currentActivity and one set of flags. Most steps also report a Yandex Metrica event.
 */
package com.quavivia.powervpn.smartvpn.Util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quavivia.powervpn.smartvpn.MainActivity_ma;
import com.quavivia.powervpn.smartvpn.SplashActivity_sa;
import com.yandex.metrica.YandexMetrica;

import app.ads2.AppConstants;
import app.ads2.SplashAdCallback;

import java.util.Date;

public class SplashOpenAdsnew implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static AppOpenAd appOpenAd;

    public static SplashOpenAdsnew instance;
    public Runnable timeoutRunnable;

    public Handler handler = null;
    public static boolean isLoading;
    /**
     * Read by showAdIfAvailable to block a repeat show; this class never sets it.
     */
    public static boolean isShown;
    /**
     * Never reset here, so the fallback ad unit is tried at most once per process.
     */
    public static boolean hasRetried;
    public static long loadTime;
    public static MyApplication application;
    public static Activity currentActivity;
    public static boolean isPaused;
    public static boolean loadFailed;



    public SplashOpenAdsnew(MyApplication myApplication, Activity currentAct) {
        currentActivity = currentAct;
        // The failure path builds its Handler on this static instance; it is also reassigned in
        // onActivityCreated and onMoveToForeground.
        instance = this;
        SplashOpenAdsnew.application = myApplication;
        SplashOpenAdsnew.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        YandexMetrica.reportEvent("SplashAct_splashopen_call");
    }

    // A loaded ad is considered usable for four hours.
    public static boolean isAdAvailable() {
        return appOpenAd != null && (new Date()).getTime() - loadTime < 4 * 3600000;
    }

    public static void loadAd(Context context, String adUnitId) {

        // isLoading stops overlapping calls from each sending a request while one is in flight.
        if (isLoading || isAdAvailable()) {
            return;
        }

        isLoading = true;
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AppConstants.maxAdContentRating);
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        YandexMetrica.reportEvent("Splashopen_load_ad");

        AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoading = false;
                loadFailed = false;
                loadTime = (new Date()).getTime();
                YandexMetrica.reportEvent("Splashopen_adloaded");

                // matches is a whole-string regex test, so only the exact text "yes" hides ads. To
                // show here, ads must be neither hidden nor premium, the main screen must not be
                // launched, and an activity must be tracked and not paused.
                if (!AppConstants.hideAds.matches("yes") && !SplashActivity_sa.mainLaunched && !AppConstants.premium.matches("yes")) {
                    if (currentActivity != null) {
                        if (isAdAvailable()) {
                            if (!isPaused) {
                                YandexMetrica.reportEvent("Splashopen_show_from_load");
                                showAdIfAvailable(currentActivity);

                            }
                        }
                    }
                }

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                loadFailed = true;
                YandexMetrica.reportEvent("Splashopen_failed_load" + loadAdError.getCode());

                // On the first failure loadAd is called again with the extra unit. isLoading was
                // cleared just above, so the guard lets that call through.
                if (!hasRetried) {
                    hasRetried = true;
                    loadAd(context, AppConstants.googleAppOpenSplashExtra);
                } else {
                    // Second failure: continue to the main screen after a short delay.
                    instance.handler = new Handler();
                    SplashOpenAdsnew instance2 = instance;
                    instance2.timeoutRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The conditions are checked again when the timer fires. Setting
                                // mainLaunched before starting the intent stops the other paths
                                // from showing a splash ad or launching the main screen again.
                                if (!AppConstants.hideAds.matches("yes") && !SplashActivity_sa.mainLaunched && !isPaused && !AppConstants.premium.matches("yes")) {
                                    if (currentActivity != null) {
                                        SplashActivity_sa.mainLaunched = true;
                                        YandexMetrica.reportEvent("Splashopen_intent_from_fail");
                                        currentActivity.startActivity(new Intent(currentActivity, MainActivity_ma.class));
                                        currentActivity.finish();
                                    }
                                }
                            }
                    };
                    // The delay is 3500 ms. onActivityPaused removes this runnable, so leaving the
                    // splash before it fires cancels the jump.
                    instance2.handler.postDelayed(instance2.timeoutRunnable, 3500);
                }
            }
        });

    }

    public static void showAdIfAvailable(final Activity activity) {
        // The order is canShowAd, then isShown, then freshness. Without a fresh ad this starts a
        // load with the main splash unit and returns, and that load's success callback may call
        // this method again.
        if (!AppConstants.canShowAd(activity)) {
            return;
        } else if (isShown) {
            return;
        }
        if (!isAdAvailable()) {
            loadAd(activity, AppConstants.googleAppOpenSplash);
            return;
        }
        YandexMetrica.reportEvent("Splashopen_showif_avail");
        appOpenAd.setFullScreenContentCallback(new SplashAdCallback(activity));
        // If the process is below STARTED, the ad stays cached with its callback attached, and the
        // next ON_START can show it.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            appOpenAd.show(activity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        instance = this;
        // Once the main screen has been launched, coming to the foreground no longer shows a
        // splash ad.
        if (!SplashActivity_sa.mainLaunched) {
            YandexMetrica.reportEvent("Splashopen_showif_moveto");
            showAdIfAvailable(currentActivity);
        }
        YandexMetrica.reportEvent("Splashopen_movetoforeground");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        instance = this;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

        if (activity != null) {

            YandexMetrica.reportEvent("Splashopen_act_start");

        }


    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        isPaused = false;
        YandexMetrica.reportEvent("Splashopen_onActivityResumed");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        YandexMetrica.reportEvent("Splashopen_onActivityPaused");
    }

    @Override
    public void onActivityPaused(Activity activity) {

        isPaused = true;
        // currentActivity still points at the paused activity; isPaused is what keeps the load
        // callback and the fallback timer from using it.
        currentActivity = activity;
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        YandexMetrica.reportEvent("Splashopen_onActivityPaused");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, which makes the load callback and the fallback timer skip their
        // show and launch steps.
        currentActivity = null;
        YandexMetrica.reportEvent("Splashopen_onActivityDestroyed");
    }

}
