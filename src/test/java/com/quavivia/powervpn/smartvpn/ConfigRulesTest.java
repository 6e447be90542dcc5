/*
 * Feeds hand-built JSON to AdConfig.parseConfig to pin down which values land in AdConfig, in
 * Prefs and in AppConstants. One case puts a non-numeric gap in the middle of the list to show how
 * far the parse gets before it throws. A last case checks that CipherUtils opens what
 * StubServer.encrypt sealed only when given the same password.
 */
package com.quavivia.powervpn.smartvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import javax.crypto.BadPaddingException;

import app.ads.AdConfig;
import app.ads2.AppConstants;
import app.ads2.InterstitialAds;
import crypto.CipherUtils;
import stubserver.StubServer;

public class ConfigRulesTest extends AppHarness {

    @Before
    public void configActivity() {
        // Runs after the harness reset, since superclass @Before methods run first, so this
        // activity survives into the test.
        AdConfig.activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * Turns alternating key and value arguments into a data array holding one object, whose config
     * array lists the key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
     */
    static String config(String... keyValues) throws Exception {
        JSONArray entries = new JSONArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            entries.put(new JSONObject().put("key", keyValues[i]).put("value", keyValues[i + 1]));
        }
        return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("config", entries))).toString();
    }

    String stored(String key) {
        return AppConstants.prefs.getString(app, key);
    }

    /**
     * With Override_id false, a new id reaches AdConfig and Prefs, but AppConstants keeps its
     * empty id and InterstitialAds keeps its cap of 10 even though 3 is stored.
     */
    @Test
    public void withoutOverrideNewIdsAreKeptAndStoredButNotUsed() throws Exception {
        AdConfig.parseConfig(config("Override_id", "false", "google_interstitial", "inter-new",
                "ginter_max_inter_ads_show", "3", "updatenow", "yes"));
        assertEquals("inter-new", AdConfig.googleInterstitial);
        assertEquals("inter-new", stored("google_interstitial"));
        assertEquals(3, AppConstants.prefs.getInt(app, "ginter_max_inter_ads_show"));
        // Override_id is itself stored, and firsttime_load is set true once all entries are read.
        assertTrue(AppConstants.prefs.hasKey(app, "Override_id"));
        assertTrue(AppConstants.prefs.getBoolean(app, "firsttime_load"));
        assertEquals("", AppConstants.googleInterstitial);
        assertEquals(10, InterstitialAds.maxShows);
        // updatenow is applied but kept in memory only.
        assertEquals("yes", AppConstants.updateNow);
        assertFalse(AppConstants.prefs.hasKey(app, "updatenow"));
    }

    /**
     * Entries are applied in list order, so the id before the bad gap is set and stored, while the
     * native id after it is never reached.
     */
    @Test
    public void nonNumericGapEndsTheParse() throws Exception {
        String config = config("Override_id", "true", "google_interstitial", "inter-before",
                "ginter_gapbetweentwointer", "soon", "google_native", "native-after");
        assertThrows(NumberFormatException.class, () -> AdConfig.parseConfig(config));
        assertEquals("inter-before", AdConfig.googleInterstitial);
        assertEquals("inter-before", stored("google_interstitial"));
        // Still null in AdConfig and empty in Prefs, because nothing after the failing entry ran.
        assertNull(AdConfig.googleNative);
        assertEquals("", stored("google_native"));
        // The override copy, the first-load mark and the success report come after the entries.
        assertEquals("", AppConstants.googleInterstitial);
        assertFalse(AppConstants.prefs.hasKey(app, "firsttime_load"));
        assertTrue(logs("YandexMetrica").stream().noneMatch(e -> e.startsWith("GETADSKEY_LOADDATA_SUCESSTIME")));
    }

    @Test
    public void decryptNeedsTheServersKey() throws Exception {
        String sealed = StubServer.encrypt("{\"data\":[]}", "YOUR_DECRYPTION_KEY");
        assertEquals("{\"data\":[]}", CipherUtils.decrypt(sealed, "YOUR_DECRYPTION_KEY"));
        assertThrows(BadPaddingException.class, () -> CipherUtils.decrypt(sealed, "OTHER_KEY"));
    }
}
