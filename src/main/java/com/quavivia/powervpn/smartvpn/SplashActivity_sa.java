/*
 * Runs the launch screen. It resets shared ad state and restores saved ad unit keys, then either
 * fetches the ad key configuration or, when offline, shows a retry dialog. loadAdConfig sends the
 * request and schedules a timeout runnable. When that runnable fires, it shows the update dialog
 * or the no-internet dialog, shows the splash app-open ad, or goes straight to MainActivity_ma
 * through openMain. onPause and onResume cancel and re-post the runnable, and the static
 * mainLaunched flag lets openMain start the main screen only once per splash launch.
 */
package com.quavivia.powervpn.smartvpn;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.quavivia.powervpn.smartvpn.Util.AppOpenManager;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;
import com.quavivia.powervpn.smartvpn.Util.SplashOpenAdsnew;
import com.yandex.metrica.YandexMetrica;

import app.ads.AdConfig;
import app.ads.AdKeyApi;
import app.ads.AdKeyCallback;
import app.ads.CountdownTask;
import app.ads2.AppConstants;
import app.ads2.InterstitialAds;
import app.listeners.DialogLayoutClickListener;
import app.listeners.UpdateAppClickListener;

import com.google.gson.Gson;

import j.h_2;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("CustomSplashScreen")
public class SplashActivity_sa extends h_2 {
    /**
     * Static, so it outlives this instance; onCreate clears it so each new splash launch can open
     * the main screen once.
     */
    public static boolean mainLaunched = false;
    public ImageView bounceImage;
    public ImageView slideText;
    public Handler handler;
    /**
     * The pending decision step posted by loadAdConfig; onPause removes it and onResume re-posts
     * it.
     */
    public Runnable timeoutRunnable;
    /**
     * Static and set only when a timeout was actually cancelled, so onResume re-posts only what
     * onPause removed.
     */
    public static boolean paused = false;
    public Dialog noInternetDialog;

    @Override
    public void onBackPressed() {
        f.b();
        // Clears the cached app-open ad when back is pressed on the splash.
        AppOpenManager.appOpenAd = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_sp);

        // Static ad state survives between launches in the same process, so it is reset here
        // before anything reads it. Because shownCount and bypassLimit are assigned twice, the net
        // result is shownCount 0, showThreshold 0, maxShows 10, bypassLimit true and enabled
        // false, unless the saved config below overrides some of them.
        new AppConstants(SplashActivity_sa.this);

        SplashOpenAdsnew.appOpenAd = null;
        SplashOpenAdsnew.isShown = false;
        SplashOpenAdsnew.isLoading = false;
        AppConstants.skipAd = false;
        AppOpenManager.appOpenAd = null;
        InterstitialAds.shownCount = 0;
        InterstitialAds.showThreshold = 0;
        InterstitialAds.maxShows = 10;
        InterstitialAds.bypassLimit = false;
        InterstitialAds.shownCount = 0;
        InterstitialAds.bypassLimit = true;
        InterstitialAds.enabled = false;
        mainLaunched = false;
        AppOpenManager.isShowingAd = true;
        AppConstants.adLoadStarted = false;



        bounceImage = findViewById(R.id.imageView18);
        slideText = findViewById(R.id.textView52);

        // The dialog is built once per activity and reused by every showNoInternetDialog call; it
        // cannot be cancelled, so only its two buttons close it.
        noInternetDialog = new Dialog(SplashActivity_sa.this);
        noInternetDialog.setContentView(R.layout.v_dialog_no_internet_di);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        noInternetDialog.setCancelable(false);


        // Saved keys are copied into AdConfig only when the firsttime_load preference is true;
        // otherwise AdConfig keeps whatever values it already holds.
        if (AppConstants.prefs.getBoolean(SplashActivity_sa.this, "firsttime_load")) {

            AdConfig.googleAppOpen = AppConstants.prefs.getString(SplashActivity_sa.this, "google_appopen");
            AdConfig.googleAppOpenSplash = AppConstants.prefs.getString(SplashActivity_sa.this, "google_appopensplash");
            AdConfig.googleAppOpenSplashExtra = AppConstants.prefs.getString(SplashActivity_sa.this, "google_appopensplash_extra");
            AdConfig.googleInterstitial = AppConstants.prefs.getString(SplashActivity_sa.this, "google_interstitial");
            AdConfig.googleInterstitialExtra = AppConstants.prefs.getString(SplashActivity_sa.this, "google_interstitial_extra");
            AdConfig.googleInterstitialExit = AppConstants.prefs.getString(SplashActivity_sa.this, "google_interstitial_exit");
            // Preference keys are read exactly as spelled, so changing one stops the stored value
            // from being found.
            AdConfig.googleInterstitialExitExtra = AppConstants.prefs.getString(SplashActivity_sa.this, "google_interstitial_exit_extar");
            AdConfig.googleSmallBanner = AppConstants.prefs.getString(SplashActivity_sa.this, "google_small_banner");
            AdConfig.googleBannerBig = AppConstants.prefs.getString(SplashActivity_sa.this, "google_banner_Big");
            AdConfig.googleBannerBigExtra = AppConstants.prefs.getString(SplashActivity_sa.this, "google_banner_Big_extra");
            AdConfig.googleBigBannerTwo = AppConstants.prefs.getString(SplashActivity_sa.this, "google_big_banner_two");
            AdConfig.googleBigBannerThree = AppConstants.prefs.getString(SplashActivity_sa.this, "google_big_banner_tharee");
            AdConfig.googleBigBannerMain = AppConstants.prefs.getString(SplashActivity_sa.this, "google_big_banner_main");
            AdConfig.googleNative = AppConstants.prefs.getString(SplashActivity_sa.this, "google_native");
            AdConfig.googleNativeBanner = AppConstants.prefs.getString(SplashActivity_sa.this, "google_native_banner");
            // The interval, countdown and maximum values are read as ints from preferences, next
            // to the string unit keys.
            AdConfig.interGapMillis = AppConstants.prefs.getInt(SplashActivity_sa.this, "ginter_gapbetweentwointer");
            AdConfig.countDownTimer = AppConstants.prefs.getInt(SplashActivity_sa.this, "ginter_CountDownTimer");
            AdConfig.maxInterAdsShow = AppConstants.prefs.getInt(SplashActivity_sa.this, "ginter_max_inter_ads_show");
            AdConfig.firstTime = AppConstants.prefs.getBoolean(SplashActivity_sa.this, "firsttime");
            AdConfig.overrideId = AppConstants.prefs.getBoolean(SplashActivity_sa.this, "Override_id");


            // Only with Override_id set do the saved keys replace the AppConstants units and
            // interstitial limits; for example interGapMillis becomes showThreshold, and firstTime
            // becomes enabled. The countdown value and the extra big banner keys stay only in
            // AdConfig.
            if (AdConfig.overrideId){

                AppConstants.googleAppOpen = AdConfig.googleAppOpen;
                AppConstants.googleAppOpenSplash = AdConfig.googleAppOpenSplash;
                AppConstants.googleAppOpenSplashExtra = AdConfig.googleAppOpenSplashExtra;
                AppConstants.googleInterstitial = AdConfig.googleInterstitial;
                AppConstants.googleInterstitialExtra = AdConfig.googleInterstitialExtra;
                AppConstants.googleInterstitialExit = AdConfig.googleInterstitialExit;
                AppConstants.googleInterstitialExitExtra = AdConfig.googleInterstitialExitExtra;
                AppConstants.googleNative = AdConfig.googleNative;
                AppConstants.googleBannerBig = AdConfig.googleBannerBig;
                AppConstants.googleBannerBigExtra = AdConfig.googleBannerBigExtra;
                AppConstants.googleSmallBanner = AdConfig.googleSmallBanner;
                AppConstants.googleNativeBanner = AdConfig.googleNativeBanner;

                InterstitialAds.showThreshold = AdConfig.interGapMillis;
                InterstitialAds.enabled = AdConfig.firstTime;
                InterstitialAds.maxShows = AdConfig.maxInterAdsShow;

            }

        }


        // Offline at start means no request and no timeout runnable; the user must press retry in
        // the dialog to start loadAdConfig.
        if (AppConstants.isOnline(SplashActivity_sa.this)) {
            loadAdConfig();
        } else {
            showNoInternetDialog();
        }


        // The logo and text animations and the launch event run whether or not the device is
        // online.
        YoYo.with(Techniques.BounceInDown)
                .duration(1300)
                .repeat(2)
                .playOn(bounceImage);


        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_anim);
        slideText.startAnimation(fadeInAnimation);


        YandexMetrica.reportEvent("Oncreat_SplashActivity");


        // Connectivity is checked again here only for reporting, so this event reflects a fresh
        // check rather than the branch taken above.
        if (AppConstants.isOnline(SplashActivity_sa.this)) {

            YandexMetrica.reportEvent("Net_Online");
        } else {
            YandexMetrica.reportEvent("Net_Offline");
        }
    }


    /**
     * Called from onCreate and from the retry button. Only the SplashOpenAdsnew construction is
     * guarded by adLoadStarted; everything after it runs on every call, including a new request
     * and a new timeout runnable.
     */
    public final void loadAdConfig() {

        if (!AppConstants.adLoadStarted) {


            AppConstants.adLoadStarted = true;
            new SplashOpenAdsnew(MyApplication.instance, SplashActivity_sa.this);
        }


        // Sets the shared counting flag and posts a fresh CountdownTask on the static AdConfig
        // handler.
        AdConfig.counting = true;
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA");

        AdConfig.timerTask = new CountdownTask();
        AdConfig.handler.post(AdConfig.timerTask);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // All three timeouts are five minutes, so a slow request can still be pending when the
        // 10-second decision runs; that step then uses whatever values have already arrived.
        clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
        clientBuilder.writeTimeout(5, TimeUnit.MINUTES);
        clientBuilder.readTimeout(5, TimeUnit.MINUTES);

        OkHttpClient okHttpClient = clientBuilder.build();


        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL comes from the app.configUrl system property, with a built-in default when
        // it is not set.
        builder.baseUrl(System.getProperty("app.configUrl", "http://203.0.113.10/firebase/api/"));
        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(okHttpClient);
        AdConfig.adApi = builder.build().create(AdKeyApi.class);

        // Stored statically before the request; the package name for the body is then read through
        // this field.
        AdConfig.activity = SplashActivity_sa.this;

        // The body is a JSON object with one field, package_name; if put fails, the exception is
        // printed and an empty object "{}" is still sent.
        JSONObject p = new JSONObject();
        try {
            p.put("package_name", AdConfig.activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Build the JSON request body, adding a UTF-8 charset when the media type has none
        RequestBody rb = RequestBody.create(MediaType.parse("application/json"), p.toString());


        // enqueue is asynchronous, so this method returns at once and AdKeyCallback handles the
        // response or failure later.
        AdConfig.adApi.fetchAdKey(rb).enqueue(new AdKeyCallback());
        handler = new Handler();


        // The decision order is: offline shows the no-internet dialog; updateNow "yes" shows the
        // blocking update dialog; a failed or unavailable ad, splashAppOpenShow not exactly "yes",
        // or skipAd opens the main screen; only otherwise is the ad shown. For example,
        // splashAppOpenShow "Yes" fails matches("yes") and goes straight to openMain.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {

                // Check if the internet is connected
                if (AppConstants.isOnline(SplashActivity_sa.this)) {
                    if (AppConstants.updateNow.equals("yes")) {
                        // Marks SplashOpenAdsnew.isShown the same way openMain does before the
                        // update dialog blocks the screen.
                        SplashOpenAdsnew.isShown = true;

                        Dialog versionUpdateDialog = new Dialog(SplashActivity_sa.this);
                        versionUpdateDialog.setContentView(R.layout.v_dialog_updateapp_du);
                        versionUpdateDialog.getWindow().setGravity(Gravity.CENTER);
                        versionUpdateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        versionUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // Not cancelable, so the user leaves this dialog only through the two
                        // click listeners below.
                        versionUpdateDialog.setCancelable(false);
                        versionUpdateDialog.show();



                        versionUpdateDialog.findViewById(R.id.lytDialog).setOnClickListener(new DialogLayoutClickListener(SplashActivity_sa.this, versionUpdateDialog));


                        versionUpdateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new UpdateAppClickListener(SplashActivity_sa.this, versionUpdateDialog));

                    } else {
                        // Proceed with the ad display logic
                        if (SplashOpenAdsnew.loadFailed || !SplashOpenAdsnew.isAdAvailable())
                            openMain(SplashActivity_sa.this);
                        else if (!AppConstants.splashAppOpenShow
                                .matches("yes")) openMain(SplashActivity_sa.this);
                        else if (AppConstants.skipAd) openMain(SplashActivity_sa.this);
                        else {

                                SplashOpenAdsnew.showAdIfAvailable(SplashActivity_sa.this);

                            }

                    }
                } else {
                    // Showing a dialog on a finishing activity would fail to attach its window, so
                    // the offline dialog is skipped then.
                    if (!SplashActivity_sa.this.isFinishing()) {
                        // If there's no internet connectivity, handle it and don't proceed to handlerdata
                        showNoInternetDialog();
                    }
                }
            }
        };

        // Schedule the timeout handler
        handler.postDelayed(timeoutRunnable, 10000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppOpenManager.appOpenAd = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes a pending decision while the splash is hidden.
        if (handler != null && timeoutRunnable != null) {
            paused = true;
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && handler != null && timeoutRunnable != null) {
            // The decision is re-posted with a fixed 3-second delay instead of the remaining time.
            // For example, if the splash is paused 4 seconds after loading, it decides 3 seconds
            // after returning, not 6.
            handler.postDelayed(timeoutRunnable, 3000);
            paused = false;
        }
    }



    /**
     * Each call shows the shared dialog and installs new listeners on its buttons, replacing those
     * from earlier calls.
     */
    public final void showNoInternetDialog() {
        noInternetDialog.show();


        // Get references to the views
        TextView btnRetry = noInternetDialog.findViewById(R.id.btn_mdata);
        // The cancel icon only closes the dialog after its 100 ms fade; nothing is retried, so the
        // splash stays on screen.
        ImageView cutImage = noInternetDialog.findViewById(R.id.btn_cancle);


        // Set click listeners
        cutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.AnimationComposer animationInfo = YoYo.with(Techniques.FadeIn);
                animationInfo.delay(0);
                animationInfo.duration(100);
                YoYo.AnimatorCallback animationTerminators = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator p1) {

                        noInternetDialog.dismiss();

                    }

                };

                animationInfo.onEnd(animationTerminators);

                animationInfo.playOn(v);
            }
        });

        // Retry does not check connectivity itself. loadAdConfig runs again, and if the device is
        // still offline its timeout runnable shows this dialog again after 10 seconds.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.AnimationComposer animationInfo = YoYo.with(Techniques.FadeIn);
                animationInfo.delay(0);
                animationInfo.duration(100);
                YoYo.AnimatorCallback animationTerminators = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator p1) {

                        // Dismiss the no internet dialog


                        noInternetDialog.dismiss();
                        // Retry loading ad config
                        loadAdConfig();

                    }

                };

                animationInfo.onEnd(animationTerminators);

                animationInfo.playOn(v);

            }
        });
    }


    /**
     * Static so any path can call it with the splash instance. isShown is set on every call, but
     * the activity starts only on the first one. finish then removes the splash from the back
     * stack, so back from the main screen does not return here.
     */
    public static void openMain(SplashActivity_sa activity) {
        SplashOpenAdsnew.isShown = true;
        if (!mainLaunched) {
            mainLaunched = true;

            YandexMetrica.reportEvent("SplashAct_intent_Mainact");
            activity.startActivity(new Intent(activity, MainActivity_ma.class));


            activity.finish();
        }
    }


}
