/*
 * Loads a portrait app-open ad through the Google Mobile Ads SDK and shows it when the whole
 * process comes back to the foreground. The constructor registers the object twice: for
 * per-activity callbacks, which track the activity to show on and flip
 * MyApplication.isInBackground, and for process lifecycle events, whose ON_START runs onStart.
 * onStart shows a fresh cached ad when none is already showing, and otherwise starts a load. So
 * the first foreground entry only fetches, and a later one can show. The ad sits in a static
 * field, while its load time is kept per instance.
 */
package com.quavivia.powervpn.smartvpn.Util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads2.AppConstants;
import app.ads2.AppOpenCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public MyApplication application;
    /**
     * Read by onStart to avoid showing a second ad; nothing in this class ever changes it.
     */
    public static boolean isShowingAd = false;

    public Activity currentActivity;
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {

        // A fresh cached ad makes the call a no-op, so repeated foreground events do not issue new
        // requests.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.appOpenAd = ad;
                // This timestamp is what isAdAvailable measures expiry against.
                loadTime = (new Date()).getTime();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AppConstants.maxAdContentRating);
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // The result arrives asynchronously in loadCallback; the request carries
        // max_ad_content_rating from AppConstants through the AdMob adapter's network extras.
        AppOpenAd.load(this.application, AppConstants.googleAppOpen, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);


    }


    // A loaded ad is considered usable for four hours.
    public boolean isAdAvailable() {
        // The comparison is strict: an ad loaded at 1,000 ms is usable until 14,400,999 ms and
        // expired at 14,401,000. Before any load appOpenAd is null, so the initial loadTime of 0
        // never counts.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 4 * 3600000;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            AppOpenCallback fullScreenContentCallback = new AppOpenCallback(this);
            // The ad is shown only while the process is at least STARTED, and the full-screen
            // callback is attached in either case.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                appOpenAd.show(currentActivity);
            }
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        } else {
            loadAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Resume and pause flip this flag on every activity, so during a switch it is briefly true
        // between the old activity's pause and the new one's resume.
        MyApplication.isInBackground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MyApplication.isInBackground = true;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even when a different activity has already become current.
        currentActivity = null;
    }
}
