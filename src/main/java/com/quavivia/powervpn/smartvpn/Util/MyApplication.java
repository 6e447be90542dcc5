/*
 * Application subclass that keeps itself in a static instance, creates the shared AppConstants,
 * and starts the OneSignal push SDK and Yandex Metrica analytics with activity auto-tracking. Its
 * static flags are shared with other classes; isInBackground is written by AppOpenManager's
 * activity callbacks.
 */
package com.quavivia.powervpn.smartvpn.Util;

import android.app.Application;

import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import app.ads2.AppConstants;

public class MyApplication extends Application {

    public static MyApplication instance;
    public static boolean isSplashDone = false;

    public static boolean isInBackground = false;
    //YANDEX METRICA

    public String metricaApiKey = "YOUR_APPMETRICA_API_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;


        // The null check keeps any AppConstants that already exists instead of replacing it.
        if (AppConstants.instance == null) {
            AppConstants.instance = new AppConstants(this);
        }

        // Verbose output goes to logcat; the second argument turns off on-screen alert logging.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");


        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(metricaApiKey).build();
       YandexMetrica.activate(getApplicationContext(), config);

        YandexMetrica.enableActivityAutoTracking(this);
    }

}
