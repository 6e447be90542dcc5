/*
 * Keeps the state for one request path in static fields (the loading dialog, the latest object
 * received and the caller's completion callback) so that GlAdLoadCallback and
 * GlInterstitialCallback can reach them. show stores the callback and builds a full-width,
 * transparent loading dialog that can't be cancelled. It then passes a request carrying the
 * content-rating extra, together with a GlAdLoadCallback, to k4.a_2.a. Each call replaces the
 * previous dialog and callback, so only the latest caller is notified.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.quavivia.powervpn.smartvpn.R;
import com.yandex.metrica.YandexMetrica;

public class GlInterstitialAds {
    public static Dialog loadingDialog;
    public static k4.a_2 ad;
    // Callers hand this field back in as their callback, so it starts as one that does nothing.
    public static Callback callback = new Callback() {
        @Override
        public void onFinished() {
        }
    };

    public static void show(Activity activity, String id, Boolean retry, Callback callback2){
    YandexMetrica.reportEvent("G_inter_TOtal_req");

        YandexMetrica.reportEvent("G_inter_req_");


        // The callback is stored before the request is sent, so both callback classes call back
        // this caller when they finish.
        callback = callback2;
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", AppConstants.maxAdContentRating);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        k4.a_2.a(activity, id, builder.build(), new GlAdLoadCallback(activity, retry));
    }

    public interface Callback {
        void onFinished();
    }
}
