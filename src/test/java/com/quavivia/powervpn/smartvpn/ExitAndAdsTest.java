/*
 * Runs the main screen against the stub server and checks ad behaviour through the lines the app
 * logs under the Ads tag. The cases cover the back key path through a progress dialog, an exit
 * interstitial and the exit dialog, and the fallback to the extra id when a load fails. They also
 * cover the threshold and cap in InterstitialAds, callers going on while the screen is in the
 * background, the four-hour life of a splash ad, and app-open ads on return to the foreground.
 * Most cases set ad switches and ids before calling main(), so these are in place when the main
 * screen starts.
 */
package com.quavivia.powervpn.smartvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.quavivia.powervpn.smartvpn.Util.AppOpenManager;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;
import com.quavivia.powervpn.smartvpn.Util.SplashOpenAdsnew;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import app.ads2.AppConstants;
import app.ads2.GlInterstitialAds;
import app.ads2.InterstitialAds;

public class ExitAndAdsTest extends AppHarness {
    /**
     * Counts callbacks; every show call must end in exactly one, whether or not an ad appeared.
     */
    int finished;

    MainActivity_ma main() throws Exception {
        useServer();
        // The list key comes from the default preferences; waiting for the six decrypted servers
        // means start-up network work is over before a test acts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Key", "LIST_KEY").commit();
        MainActivity_ma activity = launch(MainActivity_ma.class, new Intent(app, MainActivity_ma.class));
        waitFor(() -> AppConstants.serverList.size() == 6);
        return activity;
    }

    static List<String> ads(String prefix) {
        // Filters by prefix and keeps the order, so tests can compare exact sequences.
        return logs("Ads").stream().filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    // Runs main-looper tasks one by one until the shown event has been delivered.
    static void untilAdShowing() {
        // Runs one task at a time so the test sees the ad while it is up, before its dismissal is
        // processed; gives up after 50 tasks.
        for (int i = 0; i < 50 && !AppOpenManager.isShowingAd; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertTrue(AppOpenManager.isShowingAd);
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // 300 ms covers the dismissal and anything the click posts.
        idle(300);
    }

    /**
     * With backpressInterShow on, back shows a progress dialog and loads the exit id; the exit
     * dialog appears only after the ad is dismissed.
     */
    @Test
    public void backShowsExitInterstitialThenExitDialog() throws Exception {
        AppConstants.backpressInterShow = true;
        AppConstants.googleInterstitialExit = "exit";
        MainActivity_ma activity = main();
        activity.onBackPressed();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        untilAdShowing();
        assertFalse(progress.isShowing());
        assertFalse(activity.exitDialog.isShowing());
        // Running what is due delivers the ad's dismissal, and that is what brings up the exit
        // dialog.
        idle(0);
        assertFalse(AppOpenManager.isShowingAd);
        assertTrue(activity.exitDialog.isShowing());
        assertEquals(List.of("interstitial load id=exit filled", "interstitial show id=exit shown"), ads("interstitial"));
    }

    /**
     * The empty main exit id fails, so the extra id is loaded and shown instead; with
     * backpressInterShow off, back opens the exit dialog straight away.
     */
    @Test
    public void exitDialogWithoutExitAd() throws Exception {
        AppConstants.backpressInterShow = true;
        AppConstants.googleInterstitialExitExtra = "exit-gl";
        MainActivity_ma activity = main();
        activity.onBackPressed();
        Dialog progress = ShadowDialog.getLatestDialog();
        idle(0);
        assertFalse(progress.isShowing());
        assertTrue(activity.exitDialog.isShowing());
        assertEquals(List.of("interstitial load id= failed", "interstitial load id=exit-gl filled",
                "interstitial show id=exit-gl shown"), ads("interstitial"));

        activity.exitDialog.dismiss();
        AppConstants.backpressInterShow = false;
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        // Still three lines, so the second back press loaded nothing.
        assertEquals(3, ads("interstitial").size());
    }

    /**
     * Rate opens the store and closes the dialog, cancel only closes it, and exit finishes the
     * activity; with backpressInterShow off, no exit id is ever loaded.
     */
    @Test
    public void exitDialogRatesCancelsAndExits() throws Exception {
        AppConstants.googleInterstitial = "inter";
        MainActivity_ma activity = main();
        activity.onBackPressed();
        click(activity.exitDialog, R.id.btn_rate_us);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(activity.exitDialog.isShowing());

        activity.onBackPressed();
        click(activity.exitDialog, R.id.btn_cancle);
        assertFalse(activity.exitDialog.isShowing());
        assertEquals(List.of("interstitial load id=inter filled"), ads("interstitial load"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(activity.exitDialog, R.id.btn_exit);
        assertTrue(activity.isFinishing());
    }

    /**
     * The first two calls stay under showThreshold 2 and call back at once with no load; the third
     * loads and shows an ad, counts one shown ad and turns enabled off.
     */
    @Test
    public void interstitialThresholdAndCap() throws Exception {
        MainActivity_ma activity = main();
        InterstitialAds.Callback done = () -> finished++;
        InterstitialAds.enabled = true;
        InterstitialAds.showThreshold = 2;
        InterstitialAds.show(activity, "inter", false, done);
        InterstitialAds.show(activity, "inter", false, done);
        assertEquals(2, finished);
        assertTrue(ads("interstitial").isEmpty());
        InterstitialAds.show(activity, "inter", false, done);
        assertEquals(List.of("interstitial load id=inter filled"), ads("interstitial"));
        // The show line and the third callback come only once the looper runs.
        idle(0);
        assertEquals(3, finished);
        assertEquals(1, InterstitialAds.shownCount);
        assertFalse(InterstitialAds.enabled);

        // With enabled off and the count at the cap, the fourth call loads nothing yet still calls
        // back.
        InterstitialAds.shownCount = InterstitialAds.maxShows;
        InterstitialAds.show(activity, "inter", false, done);
        assertEquals(4, finished);
        assertEquals(2, ads("interstitial").size());
    }

    /**
     * A failed load is retried once with the extra id. After the second failure the callback runs
     * once and the loading dialog is gone, and GlInterstitialAds does the same.
     */
    @Test
    public void failedInterstitialLoadsRetryOnceWithExtraId() throws Exception {
        MainActivity_ma activity = main();
        // A blank but distinct id: the retry shows in the log and fails as well.
        AppConstants.googleInterstitialExtra = " ";
        List<String> twoFailures = List.of("interstitial load id= failed", "interstitial load id=  failed");
        InterstitialAds.show(activity, "", false, () -> finished++);
        idle(0);
        assertEquals(twoFailures, ads("interstitial"));
        assertEquals(1, finished);
        assertFalse(InterstitialAds.loadingDialog.isShowing());

        ShadowLog.clear();
        GlInterstitialAds.show(activity, "", false, () -> finished++);
        idle(0);
        assertEquals(twoFailures, ads("interstitial"));
        assertEquals(2, finished);
    }

    /**
     * Loads for the two shows and the back press begin, then the activity is paused and stopped.
     * All three loads finish but nothing shows, both callbacks still run, and the exit dialog
     * still appears.
     */
    @Test
    public void adsLoadedInBackgroundStillLetTheCallerGoOn() throws Exception {
        AppConstants.backpressInterShow = true;
        AppConstants.googleInterstitialExit = "exit";
        MainActivity_ma activity = main();
        InterstitialAds.show(activity, "inter", false, () -> finished++);
        GlInterstitialAds.show(activity, "gl", false, () -> finished++);
        activity.onBackPressed();
        current.pause().stop();
        idle(0);
        assertEquals(3, ads("interstitial load").size());
        assertTrue(ads("interstitial show").isEmpty());
        assertEquals(2, finished);
        assertFalse(InterstitialAds.loadingDialog.isShowing());
        assertTrue(activity.exitDialog.isShowing());
    }

    /**
     * A splash ad loaded 3 h 59 min ago still counts as available; once 4 × 3,600,000 = 14,400,000
     * ms have passed, it no longer does.
     */
    @Test
    public void splashAppOpenAdExpiresAfterFourHours() {
        new SplashOpenAdsnew((MyApplication) app, null);
        SplashOpenAdsnew.loadAd(app, "splash");
        idle(0);
        assertTrue(SplashOpenAdsnew.isAdAvailable());
        SplashOpenAdsnew.loadTime = System.currentTimeMillis() - 4 * 3600000 + 60000;
        assertTrue(SplashOpenAdsnew.isAdAvailable());
        SplashOpenAdsnew.loadTime = System.currentTimeMillis() - 4 * 3600000;
        assertFalse(SplashOpenAdsnew.isAdAvailable());
    }

    /**
     * An app-open id set before start loads once. Going to the background shows nothing, and the
     * restart shows the ad over the restarted activity.
     */
    @Test
    public void appOpenAdShownOnReturnToForeground() throws Exception {
        AppConstants.googleAppOpen = "open";
        MainActivity_ma activity = main();
        assertEquals(List.of("app open load id=open filled"), ads("app open"));
        assertNotNull(AppOpenManager.appOpenAd);
        // Found among the observers the app registered with the process lifecycle; the harness
        // clears them before each test, so only this run's manager is there.
        AppOpenManager manager = (AppOpenManager) androidx.lifecycle.ProcessLifecycleOwner.instance.registry.originals.stream()
                .filter(o -> o instanceof AppOpenManager).findFirst().get();

        current.pause().stop();
        assertTrue(ads("app open show").isEmpty());
        current.restart();
        assertSame(activity, manager.currentActivity);
        assertEquals(List.of("app open show id=open shown"), ads("app open show"));
        untilAdShowing();
        idle(0);
        assertFalse(AppOpenManager.isShowingAd);
        // Two filled loads: one at start and a new one after the shown ad.
        assertEquals(2, ads("app open load id=open filled").size());
    }
}
