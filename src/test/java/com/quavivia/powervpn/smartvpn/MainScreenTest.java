/*
 * Drives the main VPN screen under Robolectric against a local stub server: the server list
 * download, fetching a server's .ovpn into the cache, the VPN permission hand-off, connection
 * state and traffic display, the disconnect dialog with its banners, the server list screen, the
 * side drawer and the stored choice of server. main() points the app at the stub server, stores
 * the list key and waits for the flag card to become visible, which marks that a server was picked
 * and shown. connect() chains a click, downloadAndGrant() and an idle run, so a test can start
 * from a connected screen. Tests share static state in AppConstants and OpenVPNService.L, and lean
 * on the harness's current controller and its launch, idle, waitFor, hold, follow and logs
 * helpers.
 */
package com.quavivia.powervpn.smartvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ads2.AppConstants;
import app.ads2.ServerConfigStore;
import app.model.ServerConfig;
import de.blinkt.openvpn.core.OpenVPNService;
import stubserver.StubServer;

public class MainScreenTest extends AppHarness {
    /**
     * The six countries of the stub list in list order; the list screen test expects the same
     * number of rows.
     */
    static final List<String> COUNTRIES = Arrays.asList("USA", "Germany", "Japan", "United Kingdom", "Canada", "France");

    MainActivity_ma main() throws Exception {
        useServer();
        // The list key is committed before launch so it is already in place when the activity
        // starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Key", "LIST_KEY").commit();
        MainActivity_ma a = launch(MainActivity_ma.class, null);
        waitFor(() -> a.flagCard.getVisibility() == View.VISIBLE);
        return a;
    }

    File ovpn(ServerConfig s) {
        // Cache location of a server's config, e.g. country Germany maps to <cache>/<app
        // name>/Germany.ovpn; tests compare it with the served file and read the remote host from
        // it.
        return new File(app.getCacheDir(), app.getString(R.string.app_name) + "/" + s.country + ".ovpn");
    }

    // Waits for the VPN permission request, which comes once the whole .ovpn is in the cache, and allows it.
    void downloadAndGrant(MainActivity_ma a) throws Exception {
        // The stub server serves files from stubs/data/files, so the last segment of the server's
        // URL names the source whose length the cached copy must match.
        File source = new File("stubs/data/files", a.selectedServer.ovpn.substring(a.selectedServer.ovpn.lastIndexOf('/') + 1));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(source.length(), ovpn(a.selectedServer).length());
        Intent ask = shadowOf(app).getNextStartedActivity();
        // The request carries no component, so it is not one of the app's activities; answering it
        // with RESULT_OK through the shadow is what lets the app go on to start the tunnel.
        assertNull(ask.getComponent());
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);
    }

    void connect(MainActivity_ma a) throws Exception {
        a.connectLayout.performClick();
        downloadAndGrant(a);
        idle(0);
        assertTrue(a.isConnected);
    }

    static String host(File config) throws Exception {
        for (String line : Files.readAllLines(config.toPath())) {
            // Returns the second space-separated token of the first "remote " line, e.g. "remote
            // a.vpn.example 1194" gives a.vpn.example, or null when there is none.
            if (line.startsWith("remote ")) return line.split(" ")[1];
        }
        return null;
    }

    static int adViews(ViewGroup group) {
        int n = 0;
        // Counts only direct children of type h_2; ad views nested deeper are not counted.
        for (int i = 0; i < group.getChildCount(); i++) n += group.getChildAt(i) instanceof c4.h_2 ? 1 : 0;
        return n;
    }

    static String text(TextView view) {
        return view.getText().toString().trim();
    }

    @Test
    public void serverListIsDownloadedAndOneServerShown() throws Exception {
        MainActivity_ma a = main();
        List<String> names = new ArrayList<>();
        for (ServerConfig s : AppConstants.serverList) names.add(s.country);
        assertEquals(COUNTRIES, names);
        assertTrue(names.contains(text(a.countryText)));
        assertTrue(a.selectedServer.ovpn.endsWith(".ovpn"));
        // Before any connection the address field shows the placeholder value.
        assertEquals("000.000.00.000", text(a.ipText));
        waitFor(() -> a.flagImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void connectDownloadsConfigStartsTunnelAndDrivesScreen() throws Exception {
        // Set before launch so the interstitial after connecting uses a non-blank id, which the
        // Ads log line confirms.
        AppConstants.googleInterstitial = "inter1";
        MainActivity_ma a = main();
        List<String> log = new ArrayList<>();
        a.logText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int c, int af) {}
            public void onTextChanged(CharSequence s, int st, int b, int c) {}
            public void afterTextChanged(Editable s) { log.add(s.toString()); }
        });
        a.connectLayout.performClick();
        downloadAndGrant(a);
        assertEquals(app.getString(R.string.connecting), a.connectText.getText().toString());
        idle(0);
        // The watcher records every text change, so this pins the order of status messages, ending
        // with an empty log once connected.
        assertEquals(Arrays.asList("Connecting...", "waiting for server connection!!", "server authenticating!!", ""), log);
        assertEquals(app.getString(R.string.disconnect), a.connectText.getText().toString());
        // The shown address is the remote host taken from the cached config.
        assertEquals(host(ovpn(a.selectedServer)), a.ipText.getText().toString());
        assertTrue(a.ipText.getText().toString().endsWith(".vpn.example"));
        assertTrue(logs("Ads").contains("interstitial show id=inter1 shown"));
        // Connecting also opens Connection_Info_Activity_ca.
        assertEquals(Connection_Info_Activity_ca.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // One second of clock gives a duration of 00:00:01, while the traffic fields stay at 0 B
        // since no data flows.
        idle(1000);
        assertEquals("00:00:01", a.durationText.getText().toString());
        assertEquals("0 B", text(a.downloadText));
        assertEquals("0 B", text(a.uploadText));
    }

    @Test
    public void aFailedConfigDownloadIsReportedAndNotFollowedByAConnect() throws Exception {
        MainActivity_ma a = main();
        // Points the selected server at a file the stub server does not hold, so the config
        // download fails.
        a.selectedServer.ovpn = useServer() + "files/missing.ovpn";
        a.connectLayout.performClick();
        idle(1000);
        // No permission request is raised, not even 5 s later, no partial file is left in the
        // cache and the button is clickable again and reads connect.
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor(() -> "Server config download failed !!".equals(ShadowToast.getTextOfLatestToast()));
        idle(5000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ovpn(a.selectedServer).exists());
        assertTrue(a.connectLayout.isClickable());
        assertEquals(app.getString(R.string.connect), a.connectText.getText().toString());
    }

    @Test
    public void aListOfFewerThanSixServersStillGivesAServer() throws Exception {
        String list = "{\"Data\": [{\"ID\": \"1\", \"Name\": \"USA\", \"Ovpn\": \"\", \"Image\": \"\", \"Username\": \"u\", \"Password\": \"p\"}]}";
        Path dir = Files.createTempDirectory("list");
        Files.writeString(dir.resolve("list.json"), list);
        // The one-server list is served from a temp dir, and hold() keeps the answer back until
        // the latch is counted down.
        CountDownLatch answer = hold("app.listUrl", "http://127.0.0.1:" + StubServer.start(0, dir.toFile()).getAddress().getPort() + "/");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Key", "LIST_KEY").commit();
        MainActivity_ma a = launch(MainActivity_ma.class, null);
        // the list is answered only after the highest pick is set
        a.randomServerIndex = 5;
        answer.countDown();
        waitFor(() -> a.flagCard.getVisibility() == View.VISIBLE);
        // The pick of 5 is past the end of a one-entry list, yet USA is shown, so the pick must
        // stay within the list's size.
        assertEquals("USA", text(a.countryText));
        // No server saved yet and the list already held: each new main screen picks at random.
        for (int i = 0; i < 8; i++) {
            // Each new screen picks again from the already loaded list; eight rounds with a single
            // server must always land on USA.
            assertEquals("USA", text(Robolectric.buildActivity(MainActivity_ma.class).create().get().countryText));
        }
    }

    @Test
    public void disconnectDialogCancelKeepsAndOkStopsTheVpn() throws Exception {
        MainActivity_ma a = main();
        connect(a);
        a.connectLayout.performClick();
        // Clicking connect while connected opens a confirmation dialog instead of disconnecting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle(0);
        // the blank banner id fails, is retried once, then given up
        assertEquals(2, adViews(dialog.findViewById(R.id.ll_banner)));
        assertTrue(a.isBannerAdLoaded);
        dialog.findViewById(R.id.ad_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog and leaves the tunnel up.
        assertTrue(a.isConnected);
        a.connectLayout.performClick();
        dialog = ShadowDialog.getLatestDialog();
        idle(0);
        // The dialog opened a second time gets one ad view instead of two.
        assertEquals(1, adViews(dialog.findViewById(R.id.ll_banner)));
        dialog.findViewById(R.id.ad_ok).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals("Disconnect Successfully", ShadowToast.getTextOfLatestToast());
        // The button text switches back to connect right after OK, while isConnected only turns
        // false within the following 2 s, and the service state string is reset to empty.
        assertEquals(app.getString(R.string.connect), a.connectText.getText().toString());
        idle(2000);
        assertFalse(a.isConnected);
        assertEquals("", OpenVPNService.L);
        assertEquals(app.getString(R.string.connect), a.connectText.getText().toString());
    }

    @Test
    public void serverChoiceOpensListAndPickReconnects() throws Exception {
        MainActivity_ma a = main();
        // The main controller is saved because following into the list screen replaces current; it
        // is put back later to restart the main screen.
        ActivityController<? extends Activity> mainController = current;
        connect(a);
        shadowOf(app).clearNextStartedActivities();
        for (View entry : new View[]{a.serverIcon, a.serverRow, a.r_server}) {
            entry.performClick();
            idle(0);
            assertEquals(ServerListActivity_sl.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
            // All three views open the list; the intents from the first two are consumed so only
            // the last one remains for follow() to launch.
            if (entry != a.r_server) shadowOf(app).getNextStartedActivity();
        }
        ServerListActivity_sl list = follow(ServerListActivity_sl.class);
        ViewGroup rows = list.findViewById(R.id.server_list);
        assertEquals(6, rows.getChildCount());
        View picked = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Keeps the last row whose country differs from the current one, so the change of
            // server is visible afterwards.
            if (!text(rows.getChildAt(i).findViewById(R.id.tv_server_country)).equals(a.selectedServer.country)) picked = rows.getChildAt(i);
        }
        String country = text(picked.findViewById(R.id.tv_server_country));
        picked.performClick();
        assertTrue(list.isFinishing());
        // Picking a row finishes the list, sets the main screen's server and drops the running
        // connection.
        assertEquals(country, a.selectedServer.country);
        assertFalse(a.isConnected);
        current.pause().stop().destroy();
        current = mainController;
        // Restarting the main screen starts the reconnect, which again downloads the new server's
        // config and asks for permission.
        mainController.restart().resume();
        downloadAndGrant(a);
        idle(0);
        assertTrue(a.isConnected);
        assertEquals(country, text(a.countryText));
        assertEquals(host(ovpn(a.selectedServer)), a.ipText.getText().toString());
    }

    @Test
    public void drawerOpensAndItsEntriesStartTheirIntentsAndClose() throws Exception {
        MainActivity_ma a = main();
        // The drawer is the parent of the server entry and stays hidden until the menu button is
        // clicked.
        View drawer = (View) a.r_server.getParent();
        assertNotEquals(View.VISIBLE, drawer.getVisibility());
        List<Intent> started = new ArrayList<>();
        for (View item : new View[]{a.r_shareapp, a.v_rate_us, a.r_privacy_policy}) {
            a.findViewById(R.id.v_menu).performClick();
            // The 300 ms idle lets the drawer animation finish before visibility is checked.
            idle(300);
            assertEquals(View.VISIBLE, drawer.getVisibility());
            item.performClick();
            idle(300);
            assertEquals(View.GONE, drawer.getVisibility());
            started.add(shadowOf(app).getNextStartedActivity());
        }
        // Share goes through a chooser wrapping ACTION_SEND, rate opens the market page for the
        // app's own package, and privacy opens the policy URL.
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) started.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(Intent.ACTION_VIEW, started.get(1).getAction());
        assertEquals("market://details?id=" + app.getPackageName(), started.get(1).getDataString());
        assertEquals(Intent.ACTION_VIEW, started.get(2).getAction());
        assertEquals("http://privacy.example/", started.get(2).getDataString());
    }

    @Test
    public void bannersLoadAndFallBack() throws Exception {
        AppConstants.googleBannerBig = "big1";
        MainActivity_ma a = main();
        ViewGroup main = a.findViewById(R.id.mbannee);
        // Pausing and resuming loads the main banner again, which is why big1 appears twice in the
        // log.
        current.pause().resume();
        idle(0);
        assertEquals(1, main.getChildCount());
        assertEquals(1, ((ViewGroup) main.getChildAt(0)).getChildCount());
        // A blank big id makes the exit dialog's first load fail and fall back to the extra id,
        // giving "id= failed" followed by "id=big2 filled".
        AppConstants.googleBannerBig = "";
        AppConstants.googleBannerBigExtra = "big2";
        a.showExitDialog();
        idle(0);
        assertEquals(2, adViews(a.googleBannerLayout));
        List<String> ads = new ArrayList<>(logs("Ads"));
        ads.removeIf(line -> !line.startsWith("banner"));
        assertEquals(Arrays.asList("banner load id=big1 filled", "banner load id=big1 filled", "banner load id= failed", "banner load id=big2 filled"), ads);
        assertEquals(1, ((ViewGroup) a.googleBannerLayout.getChildAt(1)).getChildCount());
    }

    @Test
    public void chosenServerIsStoredOnStopAndShownOnNextStart() throws Exception {
        MainActivity_ma a = main();
        ServerConfig chosen = a.selectedServer;
        // Stopping the screen writes the selected server to ServerConfigStore.
        current.pause().stop();
        ServerConfig stored = new ServerConfigStore(app).getServerConfig();
        assertEquals(chosen.country, stored.country);
        assertEquals(chosen.ovpn, stored.ovpn);
        assertEquals(chosen.flag, stored.flag);
        // With the list cleared, the next screen can only show the stored server; once the list is
        // fetched again the stored choice is kept rather than replaced.
        AppConstants.serverList.clear();
        MainActivity_ma b = launch(MainActivity_ma.class, null);
        assertEquals(chosen.country, text(b.countryText));
        assertEquals(chosen.ovpn, b.selectedServer.ovpn);
        assertEquals(View.VISIBLE, b.flagCard.getVisibility());
        waitFor(() -> AppConstants.serverList.size() == 6);
        assertEquals(chosen.country, text(b.countryText));
    }

    @Test
    public void trafficAndStateRules() throws Exception {
        MainActivity_ma a = main();
        SharedPreferences prefs = app.getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
        a.updateTraffic("00:01:05", "\u21931.5 MB - 20 kB/s", "\u2191300 kB - 2 kB/s");
        assertEquals("1.5 MB", text(a.downloadText));
        assertEquals("300 kB", text(a.uploadText));
        assertEquals("00:01:05", a.durationText.getText().toString());
        // A non-zero duration turns the text black, shows disconnect and saves time and amounts in
        // the mypref_server preferences.
        assertEquals(app.getColor(R.color.black), a.durationText.getCurrentTextColor());
        assertEquals(app.getString(R.string.disconnect), a.connectText.getText().toString());
        assertEquals("00:01:05", prefs.getString("s_time", null));
        assertEquals("1.5 MB", prefs.getString("s_download", null).trim());
        assertEquals("300 kB", prefs.getString("s_upload", null).trim());
        // A zero duration with blank amounts shows placeholders, greys the duration and address,
        // and clears the saved download.
        a.updateTraffic("00:00:00", " ", " ");
        assertEquals("00.0 MB/s", text(a.downloadText));
        assertEquals("00.0 MB/s", text(a.uploadText));
        assertEquals(app.getColor(R.color.txt_grey_dark), a.durationText.getCurrentTextColor());
        assertEquals(app.getColor(R.color.txt_grey_dark), a.ipText.getCurrentTextColor());
        assertEquals("", prefs.getString("s_download", null));

        // The value set here is what the CONNECTED state stores as s_ip.
        n9.a_2.g = "host.vpn.example";
        a.onVpnStateChanged("CONNECTED");
        assertTrue(a.isConnected);
        assertTrue(AppConstants.vpnConnected);
        assertEquals(a.selectedServer.country, prefs.getString("s_country", null));
        assertEquals("host.vpn.example", prefs.getString("s_ip", null));
        a.logText.setText("kept");
        // An unknown state and null both leave the connection flag and the log text untouched.
        a.onVpnStateChanged("SOMETHING_ELSE");
        a.onVpnStateChanged(null);
        assertTrue(a.isConnected);
        assertEquals("kept", a.logText.getText().toString());
        // The service state is set so that DISCONNECTED has something to reset to empty.
        OpenVPNService.L = "CONNECTED";
        a.onVpnStateChanged("DISCONNECTED");
        assertFalse(a.isConnected);
        assertFalse(AppConstants.vpnConnected);
        assertEquals("", OpenVPNService.L);
        assertEquals("", a.logText.getText().toString());
        assertEquals(app.getString(R.string.connect), a.connectText.getText().toString());
    }
}
