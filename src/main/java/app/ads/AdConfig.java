/*
 * Turns the decrypted ad configuration into static state. parseConfig walks every key/value entry
 * under data[].config and keeps changed ad unit ids and numbers in the fields here. It also writes
 * them to AppConstants.prefs and, when Override_id is true, copies them into AppConstants and
 * InterstitialAds. The class also holds the one-second countdown that CountdownTask and
 * AdKeyCallback share: handler, timerTask, counting and elapsedSeconds, which stopTimer halts once
 * a result or failure arrives. activity must be set before parseConfig, since every preference
 * write and splash loader uses it.
 */
package app.ads;

import app.ads2.AppConstants;
import app.ads2.InterstitialAds;

import android.app.Activity;
import android.os.Handler;

import com.quavivia.powervpn.smartvpn.Util.MyApplication;
import com.quavivia.powervpn.smartvpn.Util.SplashOpenAdsnew;
import com.yandex.metrica.YandexMetrica;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    public static AdKeyApi adApi;
    /**
     * Used as the context for every preference write in parseConfig and passed to each
     * SplashOpenAdsnew built there, so it must be assigned before a config arrives.
     */
    public static Activity activity;
    /**
     * new Handler() binds to the looper of the thread that first loads this class, so that thread
     * must have one; CountdownTask reposts itself here.
     */
    public static final Handler handler = new Handler();
    /**
     * The runnable posted on handler; stopTimer does nothing while this is null.
     */
    public static Runnable timerTask;
    /**
     * Cleared by stopTimer; CountdownTask adds to elapsedSeconds only while this is true.
     */
    public static boolean counting = true;
    /**
     * Seconds counted by CountdownTask and appended to analytics event names, so a config parsed
     * after 7 ticks reports GETADSKEY_LOADDATA_SUCESSTIME_7.
     */
    public static int elapsedSeconds = 0;

    public static String className = AdConfig.class.getName();
    /**
     * The ad unit ids start as null, so the first value received always differs and is written to
     * the preferences; after that only a changed value is written.
     */
    public static String googleAppOpen;
    public static String googleAppOpenSplash;
    public static String googleAppOpenSplashExtra;
    public static String googleInterstitial;
    public static String googleInterstitialExtra;
    public static String googleInterstitialExit;
    public static String googleInterstitialExitExtra;
    public static String googleSmallBanner;
    public static String googleNative;
    public static String googleNativeBanner;
    public static String googleBannerBig;

    public static String googleBannerBigExtra;
    public static String googleBigBannerTwo;
    public static String googleBigBannerThree;
    public static String googleBigBannerMain;

    /**
     * Static and kept across calls: a config without an Override_id entry leaves the previous
     * value in force.
     */
    public static boolean overrideId = false;

    /**
     * Stays 10 until a ginter_max_inter_ads_show entry changes it; copied to
     * InterstitialAds.maxShows only under overrideId.
     */
    public static int maxInterAdsShow = 10;
    /**
     * Copied to InterstitialAds.showThreshold when overrideId is true.
     */
    public static int interGapMillis = 0;
    /**
     * Stored and persisted by parseConfig but, unlike the other numbers, not copied into
     * InterstitialAds there.
     */
    public static int countDownTimer = 0;
    public static boolean firstTime = false;


    // Reads the decrypted config, keeps changed values and stores them in the preferences.
    public static void parseConfig(String response) {
        try {
            // Expects {"data":[{"config":[{"key":"google_native","value":"..."}]}]}; a missing
            // data, config, key or value throws JSONException, which ends the parse with earlier
            // entries already applied and stored.
            JSONObject rootObject = new JSONObject(response);
            JSONArray dataArray = rootObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                JSONArray configArray = dataObject.getJSONArray("config");

                // Keys are matched exactly and case-sensitively. An unknown key falls through
                // every branch and is ignored, and a repeated key is applied in list order, so the
                // last one wins.
                for (int t = 0, limit = configArray.length(); t < limit; t++) {
                    JSONObject configObject = configArray.getJSONObject(t);
                    String key = configObject.getString("key");
                    String value = configObject.getString("value");

                    if (key.equals("Override_id")) {
                        if (value != null) {
                            // parseBoolean gives true only for "true" in any case, so "TRUE" sets
                            // true and "yes" or "1" sets false; the flag is written to the
                            // preferences every time, not only on change.
                            overrideId = Boolean.parseBoolean(configObject.getString("value"));
                            AppConstants.prefs.putBoolean(activity, "Override_id", overrideId);
                        }

                    } else if (key.equals("google_appopen")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            // Writes to the field and preferences only when the id differs, so an
                            // unchanged id costs no preference write.
                            if (!dataTag.equals(googleAppOpen)) {
                                googleAppOpen = dataTag;
                                AppConstants.prefs.putString(activity, "google_appopen", googleAppOpen);
                            }
                        }

                    } else if (key.equals("google_appopensplash")) {
                        if (value != null) {
                            String dataTag = "" + configObject.getString("value");
                            if (!dataTag.equals(googleAppOpenSplash)) {
                                googleAppOpenSplash = dataTag;
                                AppConstants.prefs.putString(activity, "google_appopensplash", googleAppOpenSplash);
                            }
                        }
                    } else if (key.equals("google_appopensplash_extra")) {
                        if (value != null) {
                            String dataTag = "" + configObject.getString("value");
                            if (!dataTag.equals(googleAppOpenSplashExtra)) {
                                googleAppOpenSplashExtra = dataTag;
                                AppConstants.prefs.putString(activity, "google_appopensplash_extra", googleAppOpenSplashExtra);
                            }
                        }
                    } else if (key.equals("google_interstitial")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleInterstitial)) {
                                googleInterstitial = dataTag;
                                AppConstants.prefs.putString(activity, "google_interstitial", googleInterstitial);

                            }
                        }

                    } else if (key.equals("google_interstitial_exit")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleInterstitialExit)) {
                                googleInterstitialExit = dataTag;
                                AppConstants.prefs.putString(activity, "google_interstitial_exit", googleInterstitialExit);

                            }
                        }

                    } else if (key.equals("google_interstitial_extra")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleInterstitialExtra)) {
                                googleInterstitialExtra = dataTag;
                                AppConstants.prefs.putString(activity, "google_interstitial_extra", googleInterstitialExtra);

                            }
                        }

                    } else if (key.equals("google_interstitial_exit_extar")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleInterstitialExitExtra)) {
                                googleInterstitialExitExtra = dataTag;
                                AppConstants.prefs.putString(activity, "google_interstitial_exit_extar", googleInterstitialExitExtra);

                            }
                        }

                    } else if (key.equals("google_small_banner")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleSmallBanner)) {
                                googleSmallBanner = dataTag;
                                AppConstants.prefs.putString(activity, "google_small_banner", googleSmallBanner);

                            }
                        }

                    } else if (key.equals("google_native_banner")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleNativeBanner)) {
                                googleNativeBanner = dataTag;
                                AppConstants.prefs.putString(activity, "google_native_banner", googleNativeBanner);

                            }
                        }

                    } else if (key.equals("google_native")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleNative)) {
                                googleNative = dataTag;
                                AppConstants.prefs.putString(activity, "google_native", googleNative);

                            }
                        }

                    } else if (key.equals("google_banner_Big")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleBannerBig)) {
                                googleBannerBig = dataTag;
                                AppConstants.prefs.putString(activity, "google_banner_Big", googleBannerBig);
                            }
                        }

                    } else if (key.equals("google_banner_Big_extra")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleBannerBigExtra)) {
                                googleBannerBigExtra = dataTag;
                                AppConstants.prefs.putString(activity, "google_banner_Big_extra", googleBannerBigExtra);
                            }
                        }

                    } else if (key.equals("google_big_banner_two")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleBigBannerTwo)) {
                                googleBigBannerTwo = dataTag;
                                AppConstants.prefs.putString(activity, "google_big_banner_two", googleBigBannerTwo);
                            }
                        }

                    } else if (key.equals("google_big_banner_tharee")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleBigBannerThree)) {
                                googleBigBannerThree = dataTag;
                                AppConstants.prefs.putString(activity, "google_big_banner_tharee", googleBigBannerThree);
                            }
                        }

                    } else if (key.equals("google_big_banner_main")) {
                        if (value != null) {
                            String dataTag = configObject.getString("value");
                            if (!dataTag.equals(googleBigBannerMain)) {
                                googleBigBannerMain = dataTag;
                                AppConstants.prefs.putString(activity, "google_big_banner_main", googleBigBannerMain);
                            }
                        }

                    } else if (key.equals("backpress_intershow_bool")) {
                        if (value != null) {
                            // Lands in AppConstants.backpressInterShow rather than a field here,
                            // and is persisted every time like Override_id.
                            AppConstants.backpressInterShow = Boolean.parseBoolean(configObject.getString("value"));
                            AppConstants.prefs.putBoolean(activity, "backpress_intershow_bool", AppConstants.backpressInterShow);
                        }

                    } else if (key.equals("ginter_gapbetweentwointer")) {
                        if (value != null) {
                            // A value such as "3000" gives 3000. A non-numeric value throws
                            // NumberFormatException, which the JSONException handler does not
                            // catch, so it leaves parseConfig and skips every later entry.
                            int rapMill = Integer.parseInt(configObject.getString("value"));
                            if (rapMill != interGapMillis) {
                                interGapMillis = rapMill;
                                AppConstants.prefs.putInt(activity, "ginter_gapbetweentwointer", interGapMillis);

                            }
                        }

                    } else if (key.equals("ginter_CountDownTimer")) {
                        if (value != null) {
                            // Compared with the current field, so a received "0", equal to the
                            // starting value, is never written to the preferences.
                            int countDown = Integer.parseInt(configObject.getString("value"));
                            if (countDown != countDownTimer) {
                                countDownTimer = countDown;
                                AppConstants.prefs.putInt(activity, "ginter_CountDownTimer", countDownTimer);

                            }
                        }

                    } else if (key.equals("ginter_max_inter_ads_show")) {
                        if (value != null) {
                            // Starts from 10, so a received "10" on a fresh start is not written
                            // to the preferences.
                            int maxInter = Integer.parseInt(configObject.getString("value"));
                            if (maxInter != maxInterAdsShow) {
                                maxInterAdsShow = maxInter;
                                AppConstants.prefs.putInt(activity, "ginter_max_inter_ads_show", maxInterAdsShow);

                            }
                        }

                    } else if (key.equals("firsttime")) {
                        if (value != null) {
                            // This flag becomes InterstitialAds.enabled when overrideId is true.
                            firstTime = Boolean.parseBoolean(configObject.getString("value"));
                            AppConstants.prefs.putBoolean(activity, "firsttime", firstTime);


                        }

                    } else if (key.equals("updatenow")) {
                        if (value != null) {
                            // updatenow, playstore_link and max_ad_content_rating are held only in
                            // AppConstants fields; this method does not persist them.
                            AppConstants.updateNow = configObject.getString("value");
                        }

                    } else if (key.equals("playstore_link")) {
                        if (value != null) {
                            AppConstants.playstoreLink = configObject.getString("value");
                        }

                    } else if (key.equals("max_ad_content_rating")) {
                        if (value != null) {
                            AppConstants.maxAdContentRating = configObject.getString("value");
                        }

                    } else if (key.equals("online_splash_appopen")) {
                        if (value != null) {
                            // The three splash switches are written to both AppConstants and the
                            // preferences on every parse; online_splash_appopen is tested below,
                            // after the element's entries are read.
                            AppConstants.onlineSplashAppOpen = configObject.getString("value");
                            AppConstants.prefs.putString(activity, "online_splash_appopen", AppConstants.onlineSplashAppOpen);
                        }

                    } else if (key.equals("splash_appopen_show")) {
                        if (value != null) {
                            AppConstants.splashAppOpenShow = configObject.getString("value");
                            AppConstants.prefs.putString(activity, "splash_appopen_show", AppConstants.splashAppOpenShow);
                        }

                    } else if (key.equals("splash_inter_show")) {
                        if (value != null) {
                            AppConstants.splashInterShow = configObject.getString("value");
                            AppConstants.prefs.putString(activity, "splash_inter_show", AppConstants.splashInterShow);
                        }

                    }

                }
                // Set once: on later parses hasKey is true and the stored flag is left as is.
                if (!AppConstants.prefs.hasKey(activity, "firsttime_load")) {
                    AppConstants.prefs.putBoolean(activity, "firsttime_load", true);
                }
                // This and the next steps sit inside the data loop, so each data element repeats
                // them; a reply with two elements reports twice and may build two splash loaders.
                YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESSTIME_"+elapsedSeconds);
                // An empty data array never reaches this call, so the countdown keeps running
                // toward its 120-second timeout.
                stopTimer();
                // matches needs the whole string to equal yes, case-sensitively, so "Yes" or "yes
                // " skips the reload.
                if(AppConstants.onlineSplashAppOpen.matches("yes")){
                    // Clears the shared loader state before a fresh SplashOpenAdsnew is built with
                    // the application instance and the current activity.
                    SplashOpenAdsnew.appOpenAd = null;
                    SplashOpenAdsnew.isShown = false;
                    new SplashOpenAdsnew(MyApplication.instance,AdConfig.activity);
                }

            }
            // the downloaded ids replace the ones in use
            if (overrideId) {
                // Runs after every data element is read, so Override_id may come anywhere in the
                // list; when overrideId is false, AppConstants keeps its earlier ids.
                AppConstants.googleAppOpen = googleAppOpen;
                AppConstants.googleAppOpenSplash = googleAppOpenSplash;
                AppConstants.googleAppOpenSplashExtra = googleAppOpenSplashExtra;

                AppConstants.googleInterstitial = googleInterstitial;
                AppConstants.googleInterstitialExit = googleInterstitialExit;

                AppConstants.googleInterstitialExtra = googleInterstitialExtra;
                AppConstants.googleInterstitialExitExtra = googleInterstitialExitExtra;

                AppConstants.googleNative = googleNative;
                AppConstants.googleBannerBig = googleBannerBig;
                AppConstants.googleSmallBanner = googleSmallBanner;
                AppConstants.googleNativeBanner = googleNativeBanner;
                // Only the listed fields are copied; the big banner extra, two, three and main ids
                // stay in AdConfig and the preferences.
                InterstitialAds.showThreshold = interGapMillis;
                InterstitialAds.enabled = firstTime;
                InterstitialAds.maxShows = maxInterAdsShow;
            }

            // Reached after all elements, even when data is empty, and builds a loader with the
            // saved activity only while SplashOpenAdsnew.appOpenAd is null.
            if (SplashOpenAdsnew.appOpenAd == null) {
                new SplashOpenAdsnew(MyApplication.instance, activity);
            }

        } catch (JSONException e) {
            // The countdown is not stopped on this path unless a data element had already
            // completed.
            e.printStackTrace();
        }
    }
    /**
     * Needs both handler and timerTask. removeCallbacks drops the pending tick, and counting=false
     * keeps elapsedSeconds at the value reached, which the success and failure events then report.
     */
    public static void  stopTimer(){
        if(handler!=null && timerTask!=null) {
            counting = false;
            handler.removeCallbacks(timerTask);
        }
    }

}
