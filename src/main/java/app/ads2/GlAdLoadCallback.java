/*
 * Handles both results of a request started by GlInterstitialAds.show and writes them into that
 * class's static fields. If method a runs, the handler either sends one more request with the
 * extra unit id, flagged so that request won't retry again, or closes the loading dialog and calls
 * the stored callback. If method b runs, the handler stores the object and passes it the activity
 * unless the app is in the background. In either case it then attaches a GlInterstitialCallback.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;
import com.yandex.metrica.YandexMetrica;

public class GlAdLoadCallback extends k4.b_2{
    public GlAdLoadCallback(Activity activity, Boolean retry){
        super();
        this.activity = activity;
        this.retryOnFail = retry;
    }
    public final Activity activity;
    public final Boolean retryOnFail;

    // ad failed to load
    @Override
    public void a(LoadAdError loadAdError) {
        YandexMetrica.reportEvent("ComInter_failed_ GL_inter act");

        GlInterstitialAds.ad = null;
        // retryOnFail is true only for the second attempt, so requests stop after two failures.
        if (!retryOnFail) {
            GlInterstitialAds.show(activity, AppConstants.googleInterstitialExtra, true, GlInterstitialAds.callback);
        } else {
            Dialog dialog = GlInterstitialAds.loadingDialog;
            if (dialog != null && dialog.isShowing()) {

                GlInterstitialAds.loadingDialog.dismiss();
            }
            GlInterstitialAds.callback.onFinished();
        }

    }

    // ad loaded
    @Override
    public void b(Object obj) {
        GlInterstitialAds.ad = (k4.a_2) obj;
        YandexMetrica.reportEvent("ComInter_Loaded_success GL_inter act");
        if (!MyApplication.isInBackground ) {
            GlInterstitialAds.ad.d(activity);
        } else {

            GlInterstitialAds.loadingDialog.dismiss();
            GlInterstitialAds.callback.onFinished();}
        GlInterstitialAds.ad.b(new GlInterstitialCallback(this));
    }
}
