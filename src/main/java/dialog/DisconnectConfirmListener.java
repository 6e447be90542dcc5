/*
 * Confirms a disconnect from the main screen's dialog: it toggles the VPN, then closes the dialog.
 */
package dialog;

import android.view.View;

import com.quavivia.powervpn.smartvpn.MainActivity_ma;

public class DisconnectConfirmListener implements View.OnClickListener {
    public final MainActivity_ma activity;

    public DisconnectConfirmListener(MainActivity_ma activity) {
        this.activity = activity;
    }

    // While connected, toggleVpn stops the VPN and says "Disconnect Successfully".
    @Override
    public void onClick(View view) {
        MainActivity_ma.toggleVpn(activity);
        // Dismissed only after toggleVpn returns, so the dialog stays up while the toggle runs.
        activity.disconnectDialog.dismiss();
    }
}
