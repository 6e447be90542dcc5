/*
 * Fills the connection info screen from the mypref_server preferences: country, IP, time,
 * download, upload and a flag image. It then shows a rating dialog unless rate_pref is already
 * true there. The dialog's controls get listeners from app.ads2. The rate button's listener
 * receives an editor on these same preferences through RatingPrefs.prefs, which the tests show is
 * how rate_pref becomes true.
 */
package com.quavivia.powervpn.smartvpn;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ads2.DismissClickListener;
import app.ads2.RateClickListener;
import app.ads2.RatingListener;
import app.ads2.RatingPrefs;
import app.ads2.ShareClickListener;

import j.h_2;

/**
 * Shows the connection that MainActivity_ma stored, and asks for a rating until one is given.
 */
public class Connection_Info_Activity_ca extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_info_ca);

        // Read once in onCreate, so values written while the screen is open show only when it is
        // created again; each missing key shows as empty text.
        SharedPreferences shared = getSharedPreferences("mypref_server", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.tv_info_country)).setText(shared.getString("s_country", ""));
        ((TextView) findViewById(R.id.tv_info_ip)).setText(shared.getString("s_ip", ""));
        ((TextView) findViewById(R.id.tv_info_time)).setText(shared.getString("s_time", ""));
        ((TextView) findViewById(R.id.tv_info_download)).setText(shared.getString("s_download", ""));
        ((TextView) findViewById(R.id.tv_info_upload)).setText(shared.getString("s_upload", ""));
        // Hands the stored flag address and the flag view to com.bumptech.glide.a_2. The
        // connection test has to wait for the image, so it arrives after onCreate returns.
        com.bumptech.glide.a_2.d(this)
                .l(shared.getString("s_flag", ""))
                .x(findViewById(R.id.iv_info_flag));

        // Must be set before showRateDialog builds its editor from this static; a later direct
        // call reuses whatever preferences were stored here last.
        RatingPrefs.prefs = shared;
        if (!shared.getBoolean("rate_pref", false)) {
            showRateDialog();
        }
    }

    /**
     * Can be called again at any time; each call builds a new dialog with fresh listeners.
     */
    public void showRateDialog() {
        Dialog rateDialog = new Dialog(this);
        rateDialog.setContentView(R.layout.dialog_rate_ca);
        // Back presses and outside taps do not close it, so one of its buttons must.
        rateDialog.setCancelable(false);

        RatingBar ratingBar = rateDialog.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingListener());
        // As the tests show, rating closes the dialog, opens the store, thanks the user by star
        // count and saves rate_pref as true. Close only dismisses, so the dialog returns on the
        // next visit.
        rateDialog.findViewById(R.id.btn_rate).setOnClickListener(new RateClickListener(RatingPrefs.prefs.edit(), this, rateDialog));
        rateDialog.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this, rateDialog));
        rateDialog.findViewById(R.id.btn_close).setOnClickListener(new DismissClickListener(rateDialog));
        rateDialog.show();
    }
}
