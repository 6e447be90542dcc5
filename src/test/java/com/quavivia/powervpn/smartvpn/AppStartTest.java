/*
 * Checks that the application registers itself as MyApplication.instance, logs its push and
 * analytics set-up, and creates AppConstants.instance once, keeping the same object when onCreate
 * runs again.
 */
package com.quavivia.powervpn.smartvpn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quavivia.powervpn.smartvpn.Util.MyApplication;

import org.junit.Test;

import java.util.List;

import app.ads2.AppConstants;

public class AppStartTest extends AppHarness {

    @Test
    public void createsConstantsOnceAndStartsPushAndAnalytics() {
        assertSame(app, MyApplication.instance);
        assertTrue(logs("OneSignal").containsAll(List.of("init", "app id YOUR_ONESIGNAL_APP_ID")));
        assertTrue(logs("YandexMetrica").containsAll(List.of("activate YOUR_APPMETRICA_API_KEY", "auto tracking")));

        // Cleared so the next onCreate has to create it; the second onCreate must then leave that
        // object in place.
        AppConstants.instance = null;
        MyApplication.instance.onCreate();
        AppConstants constants = AppConstants.instance;
        assertNotNull(constants);
        MyApplication.instance.onCreate();
        assertSame(constants, AppConstants.instance);
    }
}
