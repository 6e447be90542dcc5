package com.quavivia.powervpn.smartvpn;

import aa.i_2;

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

import ia.o_2;

import i7.d_2;

import j.h_2;

import ja.a_2;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import z9.a0_2;
import z9.t_2;
import z9.v_2;

@SuppressLint("CustomSplashScreen")
public class SplashActivity_sa extends h_2 {
    public static boolean mainLaunched = false;
    public ImageView bounceImage;
    public ImageView slideText;
    public Handler handler;
    public Runnable timeoutRunnable;
    public static boolean paused = false;
    public Dialog noInternetDialog;

    static {
        new Bundle();
    }

    @Override
    public void onBackPressed() {
        f.b();
        AppOpenManager.appOpenAd = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_sp);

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

        noInternetDialog = new Dialog(SplashActivity_sa.this);
        noInternetDialog.setContentView(R.layout.v_dialog_no_internet_di);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        noInternetDialog.setCancelable(false);


        if (AppConstants.prefs.getBoolean(SplashActivity_sa.this, "firsttime_load")) {

            AdConfig.googleAppOpen = AppConstants.prefs.getString(SplashActivity_sa.this, "google_appopen");
            AdConfig.googleAppOpenSplash = AppConstants.prefs.getString(SplashActivity_sa.this, "google_appopensplash");
            AdConfig.googleAppOpenSplashExtra = AppConstants.prefs.getString(SplashActivity_sa.this, "google_appopensplash_extra");
            AdConfig.googleInterstitial = AppConstants.prefs.getString(SplashActivity_sa.this, "google_interstitial");
            AdConfig.googleInterstitialExtra = AppConstants.prefs.getString(SplashActivity_sa.this, "google_interstitial_extra");
            AdConfig.googleInterstitialExit = AppConstants.prefs.getString(SplashActivity_sa.this, "google_interstitial_exit");
            AdConfig.googleInterstitialExitExtra = AppConstants.prefs.getString(SplashActivity_sa.this, "google_interstitial_exit_extar");
            AdConfig.googleSmallBanner = AppConstants.prefs.getString(SplashActivity_sa.this, "google_small_banner");
            AdConfig.googleBannerBig = AppConstants.prefs.getString(SplashActivity_sa.this, "google_banner_Big");
            AdConfig.googleBannerBigExtra = AppConstants.prefs.getString(SplashActivity_sa.this, "google_banner_Big_extra");
            AdConfig.googleBigBannerTwo = AppConstants.prefs.getString(SplashActivity_sa.this, "google_big_banner_two");
            AdConfig.googleBigBannerThree = AppConstants.prefs.getString(SplashActivity_sa.this, "google_big_banner_tharee");
            AdConfig.googleBigBannerMain = AppConstants.prefs.getString(SplashActivity_sa.this, "google_big_banner_main");
            AdConfig.googleNative = AppConstants.prefs.getString(SplashActivity_sa.this, "google_native");
            AdConfig.googleNativeBanner = AppConstants.prefs.getString(SplashActivity_sa.this, "google_native_banner");
            AdConfig.interGapMillis = AppConstants.prefs.getInt(SplashActivity_sa.this, "ginter_gapbetweentwointer");
            AdConfig.countDownTimer = AppConstants.prefs.getInt(SplashActivity_sa.this, "ginter_CountDownTimer");
            AdConfig.maxInterAdsShow = AppConstants.prefs.getInt(SplashActivity_sa.this, "ginter_max_inter_ads_show");
            AdConfig.firstTime = AppConstants.prefs.getBoolean(SplashActivity_sa.this, "firsttime");
            AdConfig.overrideId = AppConstants.prefs.getBoolean(SplashActivity_sa.this, "Override_id");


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


        if (AppConstants.isOnline(SplashActivity_sa.this)) {
            loadAdConfig();
        } else {
            showNoInternetDialog();
        }


        YoYo.with(Techniques.BounceInDown)
                .duration(1300)
                .repeat(2)
                .playOn(bounceImage);


        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_anim);
        slideText.startAnimation(fadeInAnimation);


        new Bundle();
        YandexMetrica.reportEvent("Oncreat_SplashActivity");


        if (AppConstants.isOnline(SplashActivity_sa.this)) {

            YandexMetrica.reportEvent("Net_Online");
        } else {
            YandexMetrica.reportEvent("Net_Offline");
        }
    }


    public final void loadAdConfig() {

        if (!AppConstants.adLoadStarted) {


            AppConstants.adLoadStarted = true;
            new SplashOpenAdsnew(MyApplication.instance, SplashActivity_sa.this);
        }


        AdConfig.counting = true;
        new Bundle();
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA");

        AdConfig.timerTask = new CountdownTask();
        AdConfig.handler.post(AdConfig.timerTask);
        System.currentTimeMillis();

        v_2.b_2 clientBuilder = new v_2.b_2();
        long connectTimeout = 5;
        TimeUnit connectTimeoutUnit = TimeUnit.MINUTES;
        if (connectTimeoutUnit == null) throw new NullPointerException("unit == null");
        long connectTimeoutMillis = connectTimeoutUnit.toMillis(connectTimeout);
        if (connectTimeoutMillis > Integer.MAX_VALUE)
            throw new IllegalArgumentException("Timeout too large.");
        if (connectTimeoutMillis == 0 && connectTimeout > 0)
            throw new IllegalArgumentException("Timeout too small.");
        clientBuilder.r = (int) connectTimeoutMillis;

        long connectTimeout1 = 5;
        TimeUnit connectTimeoutUnit1 = TimeUnit.MINUTES;
        if (connectTimeoutUnit1 == null) throw new NullPointerException("unit == null");
        long connectTimeoutMillis1 = connectTimeoutUnit1.toMillis(connectTimeout1);
        if (connectTimeoutMillis1 > Integer.MAX_VALUE)
            throw new IllegalArgumentException("Timeout too large.");
        if (connectTimeoutMillis1 == 0 && connectTimeout1 > 0)
            throw new IllegalArgumentException("Timeout too small.");
        clientBuilder.t = (int) connectTimeoutMillis1;

        long connectTimeout2 = 5;
        TimeUnit connectTimeoutUnit2 = TimeUnit.MINUTES;
        if (connectTimeoutUnit2 == null) throw new NullPointerException("unit == null");
        long connectTimeoutMillis2 = connectTimeoutUnit2.toMillis(connectTimeout2);
        if (connectTimeoutMillis2 > Integer.MAX_VALUE)
            throw new IllegalArgumentException("Timeout too large.");
        if (connectTimeoutMillis2 == 0 && connectTimeout2 > 0)
            throw new IllegalArgumentException("Timeout too small.");
        clientBuilder.s = (int) connectTimeoutMillis2;

        v_2 okHttpClient = new v_2(clientBuilder);


        o_2.b_2 builder = new o_2.b_2();
        builder.a(System.getProperty("app.configUrl", "http://203.0.113.10/firebase/api/"));
        d_2 gson = new d_2();
        builder.d.add(new a_2(gson));
        builder.b = okHttpClient;
        AdConfig.adApi = builder.b().b(AdKeyApi.class);

        AdConfig.activity = SplashActivity_sa.this;

        JSONObject p = new JSONObject();
        try {
            p.put("package_name", AdConfig.activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Build the JSON request body, adding a UTF-8 charset when the media type has none
        t_2 contentType = t_2.a("application/json");
        String content = p.toString();
        Charset charset = i_2.c_4;
        if (contentType != null) {
            String charsetName = contentType.c;
            Charset contentCharset;
            if (charsetName != null) {
                contentCharset = Charset.forName(charsetName);
            } else {
                contentCharset = null;
            }
            if (contentCharset == null) {
                contentType = t_2.a(contentType + "; charset=utf-8");
            } else {
                charset = contentCharset;
            }
        }
        byte[] bytes = content.getBytes(charset);
        int length = bytes.length;
        i_2.a(bytes.length, 0, length);
        a0_2 rb = new a0_2(contentType, length, bytes, 0);


        AdConfig.adApi.fetchAdKey(rb).j(new AdKeyCallback());
        handler = new Handler();


        timeoutRunnable = new Runnable() {
            @Override
            public void run() {

                // Check if the internet is connected
                if (AppConstants.isOnline(SplashActivity_sa.this)) {
                    if (AppConstants.updateNow.equals("yes")) {
                        SplashOpenAdsnew.isShown = true;

                        Dialog versionUpdateDialog = new Dialog(SplashActivity_sa.this);
                        versionUpdateDialog.setContentView(R.layout.v_dialog_updateapp_du);
                        versionUpdateDialog.getWindow().setGravity(Gravity.CENTER);
                        versionUpdateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        versionUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
        if (handler != null && timeoutRunnable != null) {
            paused = true;
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && handler != null && timeoutRunnable != null) {
            handler.postDelayed(timeoutRunnable, 3000);
            paused = false;
        }
    }



    public final void showNoInternetDialog() {
        noInternetDialog.show();


        // Get references to the views
        TextView btnRetry = noInternetDialog.findViewById(R.id.btn_mdata);
        ImageView cutImage = noInternetDialog.findViewById(R.id.btn_cancle);


        // Set click listeners
        cutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f8.a_2.b_2 animationInfo = f8.a_2.a(f8.d_2.FadeIn);
                animationInfo.d = 0;
                animationInfo.c = 100;
                f8.a_2.c_2 animationTerminators = new f8.a_2.c_2() {
                    @Override
                    public void call(Animator p1) {

                        noInternetDialog.dismiss();

                    }

                };

                animationInfo.a.add(new f8.b_2(animationInfo, animationTerminators));

                animationInfo.a(v);
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f8.a_2.b_2 animationInfo = f8.a_2.a(f8.d_2.FadeIn);
                animationInfo.d = 0;
                animationInfo.c = 100;
                f8.a_2.c_2 animationTerminators = new f8.a_2.c_2() {
                    @Override
                    public void call(Animator p1) {

                        // Dismiss the no internet dialog


                        noInternetDialog.dismiss();
                        // Retry loading ad config
                        loadAdConfig();

                    }

                };

                animationInfo.a.add(new f8.b_2(animationInfo, animationTerminators));

                animationInfo.a(v);

            }
        });
    }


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
