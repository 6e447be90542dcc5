// Stand-in for the push SDK's entry point: every call is only logged under the tag "OneSignal".
package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * No push registration or notifications happen, unlike the real SDK.
 */
public class OneSignal {
    public enum LOG_LEVEL { VERBOSE, NONE }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
        Log.i("OneSignal", "log level " + logLevel + " visual " + visualLevel);
    }

    public static void initWithContext(Context context) {
        Log.i("OneSignal", "init");
    }

    public static void setAppId(String appId) {
        Log.i("OneSignal", "app id " + appId);
    }
}
