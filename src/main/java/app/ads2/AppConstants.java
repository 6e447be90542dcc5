/*
 * Holds the app's shared state as static fields: ad unit ids, config switches, runtime flags and
 * the downloaded server list, which screens and ad code alike read and write. Prefs wraps one
 * private preferences file for the config. BannerAds adds a c4.h_2 to a layout and requests it
 * with whatever content rating maxAdContentRating holds at that moment. Every value is static, so
 * a change made on one screen is seen on all of them, and the test harness has to restore these
 * fields before each test.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.model.ServerConfig;

import java.util.ArrayList;

/**
 * App-wide switches, ad unit ids and helpers. The ids stay empty until a config sets them.
 */
public class AppConstants {
    /**
     * The constructor does not assign this; the start-up test shows the application fills it once
     * and keeps the same object when its onCreate runs again.
     */
    public static AppConstants instance;
    public static final Prefs prefs = new Prefs();
    public static final BannerAds bannerAds = new BannerAds();
    /**
     * Final, so it is only ever changed in place. The server list screen reads it once when
     * created, and the harness clears it by hand because its reset skips final fields.
     */
    public static final ArrayList<ServerConfig> serverList = new ArrayList<>();

    /**
     * An empty id is not an error here: the ad tests show that a load with an empty id simply
     * fails and the extra id is tried next.
     */
    public static String googleAppOpen = "";
    public static String googleAppOpenSplash = "";
    public static String googleAppOpenSplashExtra = "";
    public static String googleInterstitial = "";
    public static String googleInterstitialExtra = "";
    public static String googleInterstitialExit = "";
    public static String googleInterstitialExitExtra = "";
    public static String googleSmallBanner = "";
    public static String googleBannerBig = "";
    public static String googleBannerBigExtra = "";
    public static String googleNative = "";
    public static String googleNativeBanner = "";

    /**
     * updateNow takes its value from the downloaded config but, as the config test shows, is held
     * only in memory and never written to Prefs.
     */
    public static String updateNow = "";
    public static String playstoreLink = "";
    public static String maxAdContentRating = "";
    public static String onlineSplashAppOpen = "";
    public static String splashAppOpenShow = "";
    public static String splashInterShow = "";
    public static String hideAds = "";
    public static String premium = "";
    /**
     * These flags start false in every process and are not saved to Prefs.
     */
    public static boolean backpressInterShow;
    public static boolean adLoadStarted;
    public static boolean skipAd;
    public static boolean splashAdShown;
    public static boolean vpnConnected;
    public static boolean isAdShowing;
    public static boolean isAdLoading;

    /**
     * The context is not kept; all state lives in the static fields.
     */
    public AppConstants(Context context) {
    }

    public static boolean isOnline(Context context) {
        // Needs a Context whose CONNECTIVITY_SERVICE lookup yields a ConnectivityManager. With no
        // active network, getActiveNetworkInfo returns null, and the null check turns that into
        // false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Gives the same answer as isOnline, to which it delegates.
        return isOnline(context);
    }

    // An ad is only shown over an activity that is still there.
    public static boolean canShowAd(Activity activity) {
        // A null activity also counts as gone.
        return activity != null && !activity.isFinishing();
    }

    /**
     * Stores the downloaded config in one preferences file; a missing key reads as "", 0 or false.
     */
    public static class Prefs {
        /**
         * Looked up by name on each call; Android hands back the same object for one name within a
         * process, so a value put through one call is read by the next.
         */
        public SharedPreferences get(Context context) {
            return context.getSharedPreferences("ads_config", Context.MODE_PRIVATE);
        }

        public String getString(Context context, String key) {
            return get(context).getString(key, "");
        }

        /**
         * apply updates memory at once and saves to disk in the background, so a getString that
         * follows already sees the new value.
         */
        public void putString(Context context, String key, String value) {
            get(context).edit().putString(key, value).apply();
        }

        public int getInt(Context context, String key) {
            return get(context).getInt(key, 0);
        }

        public void putInt(Context context, String key, int value) {
            get(context).edit().putInt(key, value).apply();
        }

        public boolean getBoolean(Context context, String key) {
            return get(context).getBoolean(key, false);
        }

        public void putBoolean(Context context, String key, boolean value) {
            get(context).edit().putBoolean(key, value).apply();
        }

        /**
         * Tells an absent key apart from a stored default, which the getters cannot do, since both
         * read as "", 0 or false.
         */
        public boolean hasKey(Context context, String key) {
            return get(context).contains(key);
        }
    }

    /**
     * Holds no state; each call works only on the layout it is given.
     */
    public static class BannerAds {
        /**
         * Each call adds one more child to the layout, so a layout that is loaded again needs
         * clear first or the banners stack up.
         */
        public void loadBanner(String id, LinearLayout layout) {
            c4.h_2 adView = new c4.h_2(layout.getContext());
            adView.setAdUnitId(id);
            adView.setAdSize(c4.f_2.l);
            layout.addView(adView);
            Bundle extras = new Bundle();
            // Read at call time, so the rating must be in place before the banner is loaded; an
            // unset rating is sent as an empty string.
            extras.putString("max_ad_content_rating", maxAdContentRating);
            adView.a(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
        }

        public void clear(LinearLayout layout) {
            layout.removeAllViews();
        }
    }
}
