/*
 * Gives every Robolectric test a starting state like that of a new process. Before each test, the
 * non-final static fields of the listed classes get back the values first recorded for them, and
 * the server list and several shared registries are emptied. Tests then route the app's HTTP
 * through useServer or hold, drive screens with launch or follow, advance the paused main looper
 * with waitFor or idle, and read app output with logs. launch remembers the current activity, so
 * opening a new one pauses and stops the old one in the order Android uses.
 */
package com.quavivia.powervpn.smartvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quavivia.powervpn.smartvpn.Util.AppOpenManager;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;
import com.quavivia.powervpn.smartvpn.Util.SplashOpenAdsnew;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import app.ads2.AppConstants;
import app.ads2.GlInterstitialAds;
import app.ads2.InterstitialAds;
import app.ads2.RatingPrefs;
import de.blinkt.openvpn.core.OpenVPNService;
import stubserver.StubServer;

/**
 * Runs each test as a fresh app process: Robolectric keeps static fields between tests, so they
 * go back to their first values; the stubs/ server runs in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Only non-final static fields are reset; final ones such as AppConstants.serverList are
     * skipped by the loop and cleared by hand below.
     */
    static final Class<?>[] STATEFUL = {AppConstants.class, AdConfig.class, SplashActivity_sa.class,
            SplashOpenAdsnew.class, AppOpenManager.class, InterstitialAds.class, GlInterstitialAds.class,
            MainActivity_ma.class, OpenVPNService.class, RatingPrefs.class, MyApplication.class, n9.a_2.class};
    /**
     * Filled the first time a reset meets each field, so the baseline is the value held at that
     * moment, and it is kept for the whole JVM run across test classes.
     */
    static final Map<Field, Object> firstValues = new HashMap<>();
    /**
     * Shared by all tests; the first useServer starts it and later calls reuse it.
     */
    static HttpServer server;

    public Application app;
    public ActivityController<? extends Activity> current;

    @Before
    public void freshProcess() throws Exception {
        // Saved first because the loop also resets MyApplication's statics, and instance must keep
        // pointing at the application Robolectric created for this test.
        MyApplication application = MyApplication.instance;
        for (Class<?> type : STATEFUL) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    if (!firstValues.containsKey(field)) {
                        firstValues.put(field, field.get(null));
                    }
                    // Writing back the first value also undoes any change an earlier test made to
                    // the field.
                    field.set(null, firstValues.get(field));
                }
            }
        }
        MyApplication.instance = application;
        AppConstants.serverList.clear();
        // The object g1.a_2.a returns for the application has its b and c collections emptied, so
        // nothing added by an earlier test carries over.
        g1.a_2 broadcasts = g1.a_2.a(application);
        broadcasts.b.clear();
        broadcasts.c.clear();
        // Observers an earlier test registered, AppOpenManager included, are dropped, and the
        // counter and state go back so the next activity start counts as the first one.
        androidx.lifecycle.ProcessLifecycleOwner.Registry process = androidx.lifecycle.ProcessLifecycleOwner.instance.registry;
        process.observers.clear();
        process.originals.clear();
        process.started = 0;
        process.state = androidx.lifecycle.Lifecycle.State.CREATED;
        n9.g_2.h.destroy();
        n9.g_2.h.context = null;
        // Taken after the resets, which never touch the Robolectric application itself.
        app = RuntimeEnvironment.getApplication();
    }

    // Starts the stubs/ server once and points the app's two server URLs at it.
    public static String useServer() throws IOException {
        // Port 0 lets the system pick a free port. The server starts once per JVM, and later calls
        // only set the two properties again.
        if (server == null) {
            server = StubServer.start(0, new File("stubs/data"));
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both URLs end in a slash, which the app's Retrofit base URLs need.
        System.setProperty("app.configUrl", base + "firebase/api/");
        System.setProperty("app.listUrl", base + "vpnservers/v2/");
        return base;
    }

    // Points the URL setting at a relay that answers each request from target (same method, same
    // last path segment) once the latch opens.
    public static CountDownLatch hold(String setting, String target) throws IOException {
        // Every relayed request blocks on this latch, so the test decides when the app's calls
        // complete; one countDown releases all of them.
        CountDownLatch open = new CountDownLatch(1);
        // Listens on loopback on a free port; each call starts a separate relay.
        HttpServer relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        relay.createContext("/", exchange -> {
            try (exchange) {
                // Read before the wait, so the request body is in hand when it is forwarded as a
                // POST.
                byte[] body = exchange.getRequestBody().readAllBytes();
                open.await();
                String path = exchange.getRequestURI().getPath();
                // Only the last path segment is kept, so a request ending in /v2/servers goes to
                // target plus servers; target must therefore end in a slash.
                HttpURLConnection to = (HttpURLConnection) new URL(target + path.substring(path.lastIndexOf('/') + 1)).openConnection();
                if (exchange.getRequestMethod().equals("POST")) {
                    to.setDoOutput(true);
                    to.getOutputStream().write(body);
                }
                int code = to.getResponseCode();
                // getInputStream is read only for 200, since it throws for error codes. Those
                // codes go back with no body, which is what -1 in sendResponseHeaders means.
                byte[] answer = code == 200 ? to.getInputStream().readAllBytes() : new byte[0];
                exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
                exchange.getResponseBody().write(answer);
            } catch (InterruptedException e) {
                // The handler may throw only IOException, so the interrupt is wrapped;
                // try-with-resources still closes the exchange.
                throw new IOException(e);
            }
        });
        relay.start();
        System.setProperty(setting, "http://127.0.0.1:" + relay.getAddress().getPort() + "/");
        return open;
    }

    // Runs what is due on the main looper, in real time, until the condition holds (background
    // threads post their results there).
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds of real time plus looper work, before the
        // assertion fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // The sleep lets background threads finish; idle then runs what they posted, since the
            // paused looper runs nothing by itself.
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle(long millis) {
        // Moves the looper clock forward by millis and runs everything that falls due, with no
        // real waiting; idle(0) runs only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Built before the current activity is touched, so the steps run as old pause, new setup,
        // old stop, matching a real change of screen.
        ActivityController<T> next = Robolectric.buildActivity(type, intent);
        if (current != null) {
            current.pause();
        }
        next.setup();
        if (current != null) {
            current.stop();
        }
        current = next;
        return next.get();
    }

    // Opens the activity the app started last, as Android would.
    public <T extends Activity> T follow(Class<T> type) {
        // Consumes the next recorded start from the application's shadow and fails the test if it
        // names a different class.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    public static List<String> logs(String tag) {
        // Keeps only the message texts, in logged order, so tests can compare exact lists.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
