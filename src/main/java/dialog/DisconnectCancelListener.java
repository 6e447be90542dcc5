/*
 * Closes the main screen's disconnect dialog and leaves the VPN as it is; the dialog is read from
 * the activity at click time.
 */
package dialog;

import android.view.View;

import com.quavivia.powervpn.smartvpn.MainActivity_ma;

public class DisconnectCancelListener implements View.OnClickListener {
    public final MainActivity_ma activity;

    public DisconnectCancelListener(MainActivity_ma activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.disconnectDialog.dismiss();
    }
}
