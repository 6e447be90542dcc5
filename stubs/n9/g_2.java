// Stand-in for the VPN engine's tunnel thread (short name n9.g_2): holds the tunnel state that
// l9.a_2 sets when it starts, and stops the tunnel.
package n9;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import de.blinkt.openvpn.core.OpenVPNService;

public class g_2 {
    public static final g_2 h = new g_2();
    public static final g_2 i_3 = h;

    public Context context;   // used for broadcasts; null until a tunnel was started
    public Handler handler;   // main-looper handler the ticker runs on
    public Runnable ticker;   // the traffic ticker while up
    public long startTime;    // SystemClock.elapsedRealtime() at CONNECTED

    // ends the tunnel: stops the ticker, no broadcast
    public void destroy() {
        if (handler != null && ticker != null) {
            handler.removeCallbacks(ticker);
        }
        ticker = null;
    }

    // stops the tunnel and broadcasts DISCONNECTED (nothing if no tunnel was ever started)
    public void b2() {
        destroy();
        if (context != null) {
            sendState("DISCONNECTED");
        }
    }

    // broadcasts a state on "connectionState" and stores it as the last state
    public void sendState(String state) {
        OpenVPNService.L = state;
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        g1.a_2.a(context).sendBroadcast(intent);
    }
}
