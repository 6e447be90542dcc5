/*
 * Covers the splash screen: fetching the remote ad config from a stub server, applying and storing
 * it, timing events written to the metrics log, the offline dialog, the splash app-open ad and the
 * delays before the main screen opens. Timing is measured on the uptime clock: splash() records t0
 * at launch and at() idles up to an offset from it, so every deadline counts from creation. stub()
 * starts a separate server on a temp dir so a config can be missing or edited, configAt() points
 * the app at any URL and hold() delays an answer. started() consumes the next started activity, so
 * each call sees a new one.
 */
package com.quavivia.powervpn.smartvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ads.AdConfig;
import app.ads2.AppConstants;
import app.ads2.InterstitialAds;
import stubserver.StubServer;

public class SplashTest extends AppHarness {
    /**
     * Path of the config under a stub server's data dir, used by stub() and by the forced update
     * test.
     */
    static final String CONFIG = "config/com.quavivia.powervpn.smartvpn.json";
    static final String MAIN = MainActivity_ma.class.getName();

    long t0;

    // Animator durations off, as a device can set them: the splash's 3.9 s bounce would
    // otherwise move the clock past the hand-over during launch.
    @Before
    public void animatorsOff() {
        ValueAnimator.setDurationScale(0);
    }

    SplashActivity_sa splash() {
        t0 = SystemClock.uptimeMillis();
        return launch(SplashActivity_sa.class, null);
    }

    // Advances the clock to the given time after the splash was created (its first tasks run
    // a few frames later, so checks keep 100 ms from a deadline).
    void at(long millis) {
        // E.g. with t0 at 1000 and the clock at 1200, at(3400) idles 3200 ms to reach 4400, i.e.
        // 3400 ms after creation.
        idle(t0 + millis - SystemClock.uptimeMillis());
    }

    static void configAt(String url) {
        System.setProperty("app.configUrl", url);
    }

    // A stubs/ server on its own data dir holding the given config (none when null).
    static String stub(String config) throws IOException {
        Path dir = Files.createTempDirectory("stub");
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve(CONFIG), config);
        }
        // Port 0 lets the system choose a free port, which is read back to build the URL.
        return "http://127.0.0.1:" + StubServer.start(0, dir.toFile()).getAddress().getPort() + "/";
    }

    String started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Pops the next started intent and gives its class name, or null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    static boolean logged(String event) {
        return logs("YandexMetrica").contains(event);
    }

    ShadowConnectivityManager network() {
        return shadowOf(app.getSystemService(ConnectivityManager.class));
    }

    void clickAndFade(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(300);
    }

    @Test
    public void downloadsAppliesAndStoresConfig() throws Exception {
        useServer();
        splash();
        waitFor(() -> !AdConfig.counting);
        // Values from the stub config land both in AppConstants and in the stored preferences; the
        // success event carries the elapsed seconds counted up to the end.
        assertEquals("inter-main", AppConstants.googleInterstitial);
        assertEquals("inter-main", AppConstants.prefs.getString(app, "google_interstitial"));
        assertTrue(AppConstants.backpressInterShow);
        assertEquals("G", AppConstants.maxAdContentRating);
        assertTrue(AppConstants.prefs.getBoolean(app, "firsttime_load"));
        assertTrue(logged("GETADSKEY_LOADDATA_SUCESSTIME_" + AdConfig.elapsedSeconds));
    }

    @Test
    public void storedConfigReplacesIdsOnlyUnderOverride() {
        // With no network there is no download, so the splash can only use what is stored.
        network().setActiveNetworkInfo(null);
        SharedPreferences.Editor stored = AppConstants.prefs.get(app).edit().putBoolean("firsttime_load", true)
                .putString("google_interstitial", "inter-stored").putInt("ginter_max_inter_ads_show", 4);
        stored.commit();
        splash();
        assertEquals("inter-stored", AdConfig.googleInterstitial);
        // Without Override_id the stored id only reaches AdConfig, the shared id stays empty and
        // the show limit stays 10 instead of the stored 4.
        assertEquals("", AppConstants.googleInterstitial);
        assertEquals(10, InterstitialAds.maxShows);

        // With Override_id set, the stored id and limit replace the shared values.
        stored.putBoolean("Override_id", true).commit();
        splash();
        assertEquals("inter-stored", AppConstants.googleInterstitial);
        assertEquals(4, InterstitialAds.maxShows);
    }

    @Test
    public void missingConfigIsReportedWithItsSeconds() throws Exception {
        CountDownLatch answer = hold("app.configUrl", stub(null));
        splash();
        // The answer is released 5.5 s after creation and the not-found event carries 6 seconds.
        at(5500);
        answer.countDown();
        waitFor(() -> logged("GETADSKEY_DATA_NOTFOUND_TIME_6"));
        assertFalse(AdConfig.counting);
    }

    @Test
    public void unansweredRequestGivesUpAfter120Seconds() throws Exception {
        // A socket with backlog 1 that never accepts lets the request connect but never get an
        // answer, so only the 120 s limit ends the wait.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            configAt("http://127.0.0.1:" + silent.getLocalPort() + "/");
            splash();
            at(119_000);
            // No toast at 119 s; by 121 s the timeout toast and event are there and the counted
            // seconds stop at 120.
            assertNull(ShadowToast.getTextOfLatestToast());
            at(121_000);
            assertEquals("Not Get Data!", ShadowToast.getTextOfLatestToast());
            assertTrue(logged("GETADSKEY_120_TIMEOUT"));
            assertEquals(120, AdConfig.elapsedSeconds);
        }
        // The closed connection is a transport failure, reported with the counted seconds.
        waitFor(() -> logged("GETADSKEY_LOADDATA_FAIL_TIME_120"));
    }

    @Test
    public void offlineDialogClosesOrRetries() throws Exception {
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network().setActiveNetworkInfo(null);
        splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog without sending a request, so adApi stays null.
        clickAndFade(dialog, R.id.btn_cancle);
        assertFalse(dialog.isShowing());
        assertNull(AdConfig.adApi);

        splash();
        dialog = ShadowDialog.getLatestDialog();
        // The network and server are set before the retry click, so the retry can download the
        // config.
        network().setActiveNetworkInfo(online);
        useServer();
        clickAndFade(dialog, R.id.btn_mdata);
        assertFalse(dialog.isShowing());
        assertTrue(logged("GETADSKEY_LOADDATA"));
        waitFor(() -> !AdConfig.counting);
        assertEquals("inter-main", AppConstants.googleInterstitial);
    }

    @Test
    public void splashAdShowsThenMainOpensWhenItCloses() throws Exception {
        CountDownLatch answer = hold("app.configUrl", useServer() + "firebase/api/");
        splash();
        // Answered once both blank-id loads have failed, so the downloaded id is the one loaded.
        answer.countDown();
        waitFor(() -> logged("Splashopen_ad_closed"));
        assertTrue(logged("Splashopen_Showed_full"));
        assertTrue(logs("Ads").contains("app open show id=appopen-splash shown"));
        assertNull(started());
        idle(50);
        assertEquals(MAIN, started());
    }

    @Test
    public void twoFailedLoadsOpenMainAfter3500Ms() throws Exception {
        // Nothing listens on port 1, so the request fails at once.
        configAt("http://127.0.0.1:1/");
        splash();
        waitFor(() -> logged("GETADSKEY_LOADDATA_ONFAIL"));
        // Both app-open loads use the still blank id and fail.
        assertEquals(List.of("app open load id= failed", "app open load id= failed"), logs("Ads"));
        // After the two failures, the main screen opens between 3.4 and 3.6 s.
        at(3400);
        assertNull(started());
        at(3600);
        assertEquals(MAIN, started());
    }

    @Test
    public void withAdsHiddenMainOpensTenSecondsAfterRequest() throws Exception {
        // With ads hidden the main screen waits until 10 s after the request.
        AppConstants.hideAds = "yes";
        configAt("http://127.0.0.1:1/");
        splash();
        waitFor(() -> logged("GETADSKEY_LOADDATA_ONFAIL"));
        at(9900);
        assertNull(started());
        at(10_100);
        assertEquals(MAIN, started());
    }

    // With the splash ads hidden nothing hands over first, and the 10 s check finds the update.
    @Test
    public void forcedUpdateShowsDialogThatOpensStore() throws Exception {
        AppConstants.hideAds = "yes";
        String config = Files.readString(Path.of("stubs/data", CONFIG));
        // A copy of the stub config with updatenow switched to yes is served from its own server.
        configAt(stub(config.replace("\"updatenow\", \"value\": \"no\"", "\"updatenow\", \"value\": \"yes\"")));
        splash();
        waitFor(() -> AppConstants.updateNow.equals("yes"));
        at(9900);
        // The update dialog appears between 9.9 and 10.1 s, and its button opens playstoreLink.
        assertNull(ShadowDialog.getLatestDialog());
        at(10_100);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue("update dialog showing", update != null && update.isShowing());
        update.findViewById(R.id.btnUpdateApp).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConstants.playstoreLink, store.getDataString());
    }
}
