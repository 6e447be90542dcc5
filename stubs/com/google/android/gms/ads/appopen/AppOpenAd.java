// Stand-in for the ad SDK's app-open ad: a blank unit id fails with code 1, any other fills.
// Results and show events are posted to the main looper, never delivered inside load()/show().
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String adUnitId;
    private c4.j_2 callback;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback cb) {
        boolean fill = adUnitId != null && !adUnitId.trim().isEmpty();
        Log.i("Ads", "app open load id=" + adUnitId + (fill ? " filled" : " failed"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb == null) {
                return;
            }
            if (fill) {
                cb.onAdLoaded(new AppOpenAd(adUnitId));
            } else {
                cb.onAdFailedToLoad(new LoadAdError(1, "invalid request"));
            }
        });
    }

    // Reports "shown" then "dismissed", each in its own post; the callback is read at delivery.
    public void show(Activity activity) {
        // No ad screen opens here: shown and dismissed follow with no user action, whereas the
        // real ad covers the activity until the user closes it.
        Log.i("Ads", "app open show id=" + adUnitId + " shown");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (callback != null) {
                callback.c();
            }
        });
        handler.post(() -> {
            if (callback != null) {
                callback.a();
            }
        });
    }

    public void setFullScreenContentCallback(c4.j_2 cb) {
        callback = cb;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
