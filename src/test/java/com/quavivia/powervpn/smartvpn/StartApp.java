/*
 * Drives the app from its launcher intent, advancing the main looper in 100 ms steps and launching
 * each activity the app starts, until the connection info screen is reached. The current screen is
 * always the last activity launched, and its visible texts are printed each time one opens and
 * once more just before the connect click.
 */
package com.quavivia.powervpn.smartvpn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

/**
 * Starts the app in Robolectric as Android does, against the stubs/ server that the README starts,
 * and prints each screen that opens until a connection stands. Not part of the test run.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        // The app holds the list key in this preference (see README).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("Key", System.getProperty("listKey", "LIST_KEY")).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(launch(SplashActivity_sa.class, launcher));
        boolean connecting = false;
        // The bound is wall-clock time. Each pass sleeps 100 ms of real time as well as idling the
        // looper, so that work on other threads can finish and post back before the next check.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent with no component has no class to launch, so it is answered on the current
            // screen instead.
            if (next != null && next.getComponent() == null) {
                // The VPN permission request: the user allows it.
                shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
            } else if (next != null) {
                screen = show(launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
            }
            // The connecting flag stops further clicks once one has been handled. The screen is
            // printed again so that the filled-in texts appear in the output.
            if (screen instanceof MainActivity_ma && !connecting
                    && ((MainActivity_ma) screen).countryText.getText().length() > 0) {
                show(screen);
                // performClick returns true only if a click listener ran, so a layout with no
                // listener yet is clicked again on a later pass.
                connecting = ((MainActivity_ma) screen).connectLayout.performClick();
            }
            if (screen instanceof Connection_Info_Activity_ca) {
                return;
            }
        }
        throw new AssertionError("no connection within a minute");
    }

    static Activity show(Activity activity) {
        StringBuilder texts = new StringBuilder(activity.getClass().getSimpleName() + ":");
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(texts);
        return activity;
    }

    static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
