/*
 * Launches the connection info screen over preferences the test writes itself, then checks the
 * texts, the flag fetched from the stub server and the rating dialog. Rate, share and close are
 * each clicked, and their effects are checked: dialog closed, store or chooser started, toast text
 * and rate_pref. Reopening the screen after a rating proves the dialog is not offered again.
 */
package com.quavivia.powervpn.smartvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConnectionInfoTest extends AppHarness {

    /**
     * The same file the activity reads, so what is written here is what the screen shows.
     */
    SharedPreferences stored() {
        return app.getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
    }

    Connection_Info_Activity_ca open() {
        return launch(Connection_Info_Activity_ca.class, new Intent(app, Connection_Info_Activity_ca.class));
    }

    /**
     * Clicks in the newest dialog, then advances the looper 300 ms so that work the click posted,
     * such as the dismiss, has run before the assertions.
     */
    static Dialog clicked(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle(300);
        return dialog;
    }

    void assertStoreOpened() {
        // Consumes the next started activity, so each call checks a separate store launch.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void showsStoredConnectionAndRatingDialog() throws Exception {
        // The flag is a file on the stub server, so the image is really fetched; commit writes
        // synchronously before the launch.
        String flag = useServer() + "files/usa.png";
        stored().edit().putString("s_country", "USA").putString("s_ip", "10.8.0.6").putString("s_time", "00:01:05")
                .putString("s_download", "1.2 MB").putString("s_upload", "0.4 MB").putString("s_flag", flag).commit();
        Connection_Info_Activity_ca activity = open();
        int[] ids = {R.id.tv_info_country, R.id.tv_info_ip, R.id.tv_info_time, R.id.tv_info_download, R.id.tv_info_upload};
        String[] texts = {"USA", "10.8.0.6", "00:01:05", "1.2 MB", "0.4 MB"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
        ImageView flagView = activity.findViewById(R.id.iv_info_flag);
        // The image arrives after onCreate, so the looper runs until the view holds a bitmap.
        waitFor(() -> flagView.getDrawable() instanceof BitmapDrawable);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.rating_bar) instanceof RatingBar);
    }

    /**
     * Two stars and five stars give different thanks; both ratings open the store, close the
     * dialog and leave rate_pref true.
     */
    @Test
    public void ratingOpensStoreThanksByStarsAndIsNotAskedAgain() {
        Connection_Info_Activity_ca activity = open();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar)).setRating(2);
        assertFalse(clicked(R.id.btn_rate).isShowing());
        assertStoreOpened();
        assertEquals("Thanks for Rating..", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().getBoolean("rate_pref", false));

        activity.showRateDialog();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar)).setRating(5);
        assertFalse(clicked(R.id.btn_rate).isShowing());
        assertStoreOpened();
        assertEquals("Thanks for good Rating..", ShadowToast.getTextOfLatestToast());

        // Counting shown dialogs before and after reopening shows that no new rating dialog
        // appears once rate_pref is true.
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void shareOpensChooserAndCloseCloses() {
        Connection_Info_Activity_ca activity = open();
        assertFalse(clicked(R.id.btn_share).isShowing());
        // Share closes the dialog and starts a chooser, which this line consumes.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        activity.showRateDialog();
        assertFalse(clicked(R.id.btn_close).isShowing());
        // Close leaves rate_pref false, so the next visit asks again.
        assertFalse(stored().getBoolean("rate_pref", false));
    }
}
