/*
 * Behaves exactly like UpdateAppClickListener, passing the splash activity and dialog unchanged to
 * its constructor.
 */
package app.listeners;

import android.app.Dialog;

import com.quavivia.powervpn.smartvpn.SplashActivity_sa;

// A tap anywhere on the update dialog opens the store, as its button does.
public class DialogLayoutClickListener extends UpdateAppClickListener {
    public DialogLayoutClickListener(SplashActivity_sa activity, Dialog dialog) {
        super(activity, dialog);
    }
}
