/*
 * Responds to three events on the stored object. It closes GlInterstitialAds' loading dialog where
 * needed, keeps AppOpenManager.isShowingAd in step and reports a metric. It calls
 * GlInterstitialAds.callback after both a and b, so the caller resumes on either outcome.
 */
package app.ads2;

import android.app.Dialog;

import com.quavivia.powervpn.smartvpn.Util.AppOpenManager;
import com.yandex.metrica.YandexMetrica;

public class GlInterstitialCallback extends c4.j_2 {
    // ad dismissed
    @Override
    public void a() {
        GlInterstitialAds.callback.onFinished();
        AppOpenManager.isShowingAd = false;
        YandexMetrica.reportEvent("ComInter_close_math_call GL_inter act");

    }

    // ad failed to show
    @Override
    public void b(c4.a_2 adError) {
        Dialog dialog = GlInterstitialAds.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            GlInterstitialAds.loadingDialog.dismiss();
        }
        GlInterstitialAds.ad = null;
        GlInterstitialAds.callback.onFinished();
        YandexMetrica.reportEvent("ComInter_FailedToShow_ GL_inter act");

    }

    /**
     * The argument is ignored, and each instance holds no state of its own.
     */
    public GlInterstitialCallback(GlAdLoadCallback GlAdLoadCallback) {
    }

    // ad shown
    @Override
    public void c() {
        Dialog dialog = GlInterstitialAds.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            GlInterstitialAds.loadingDialog.dismiss();
        }

        AppOpenManager.isShowingAd = true;
        YandexMetrica.reportEvent("ComInter_onAdShowed GL_inter act");

    }
}
