// Stand-in for the ad SDK's interstitial ad (short name k4.a_2): a blank unit id fails with code
// 1, any other fills. Results and show events are posted to the main looper.
package k4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class a_2 {
    private final String adUnitId;
    private c4.j_2 callback;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // load
    public static void a(Context context, String adUnitId, com.google.android.gms.ads.AdRequest request, b_2 loadCallback) {
        boolean fill = adUnitId != null && !adUnitId.trim().isEmpty();
        Log.i("Ads", "interstitial load id=" + adUnitId + (fill ? " filled" : " failed"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadCallback == null) {
                return;
            }
            if (fill) {
                loadCallback.b(new a_2(adUnitId));
            } else {
                loadCallback.a(new com.google.android.gms.ads.LoadAdError(1, "invalid request"));
            }
        });
    }

    // show: reports "shown" then "dismissed", each in its own post; the callback is read at delivery
    public void d(Activity activity) {
        Log.i("Ads", "interstitial show id=" + adUnitId + " shown");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (callback != null) {
                callback.c();
            }
        });
        // Dismissal is reported right after showing, with no user action, unlike a real
        // interstitial, which is dismissed only when the user closes it.
        handler.post(() -> {
            if (callback != null) {
                callback.a();
            }
        });
    }

    // sets the full-screen content callback
    public void b(c4.j_2 callback) {
        this.callback = callback;
    }
}
