/*
 * Opens the store from the splash screen's update dialog by starting an ACTION_VIEW intent on
 * AppConstants.playstoreLink.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads2.AppConstants;

import com.quavivia.powervpn.smartvpn.SplashActivity_sa;

/**
 * The forced-update dialog stays up; a tap opens the store link from the config.
 */
public class UpdateAppClickListener implements View.OnClickListener {
    public final SplashActivity_sa activity;
    public final Dialog dialog;

    public UpdateAppClickListener(SplashActivity_sa activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The link is read at each click rather than at construction, so a value the config sets
        // after the dialog is built still applies. startActivity throws ActivityNotFoundException
        // if nothing can open the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playstoreLink)));
    }
}
