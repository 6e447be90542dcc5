// Stand-in for the analytics SDK's entry point: every call is only logged under the tag
// "YandexMetrica".
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica {
    public static void reportEvent(String name) {
        Log.i("YandexMetrica", name);
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i("YandexMetrica", "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i("YandexMetrica", "auto tracking");
    }
}
