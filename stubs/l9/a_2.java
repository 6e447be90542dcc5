// Stand-in for the VPN engine's starter (short name l9.a_2): no traffic flows; it takes the host
// from the config's "remote" line, reports WAIT, AUTH, CONNECTED, then a traffic tick each second.
package l9;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Locale;

import n9.g_2;

public class a_2 {
    public static void a(Context context, String config, String name, String user, String password)
            throws RemoteException {
        String host = null;
        for (String line : config.split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length >= 2 && parts[0].equals("remote")) {
                host = parts[1];
                break;
            }
        }
        if (host == null) {
            throw new RemoteException("no remote in config");
        }

        g_2 tunnel = g_2.h;
        tunnel.destroy(); // stop a previous ticker
        Context app = context.getApplicationContext();
        tunnel.context = app != null ? app : context;
        if (tunnel.handler == null) {
            tunnel.handler = new Handler(Looper.getMainLooper());
        }
        n9.a_2.g = host;
        tunnel.sendState("WAIT");
        tunnel.sendState("AUTH");
        tunnel.sendState("CONNECTED");
        tunnel.startTime = SystemClock.elapsedRealtime();

        tunnel.ticker = new Runnable() {
            @Override
            public void run() {
                long s = (SystemClock.elapsedRealtime() - tunnel.startTime) / 1000;
                Intent intent = new Intent("connectionState");
                intent.putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d",
                        s / 3600, (s % 3600) / 60, s % 60));
                // Byte counts and the last-packet value are always zero here, where a working
                // tunnel would report real traffic.
                intent.putExtra("lastPacketReceive", "0");
                intent.putExtra("byteIn", "\u2193" + "0 B - 0 B/s");
                intent.putExtra("byteOut", "\u2191" + "0 B - 0 B/s");
                g1.a_2.a(tunnel.context).sendBroadcast(intent);
                tunnel.handler.postDelayed(this, 1000);
            }
        };
        tunnel.handler.postDelayed(tunnel.ticker, 1000);
    }
}
