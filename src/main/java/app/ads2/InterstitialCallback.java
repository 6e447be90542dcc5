/*
 * Responds to three events on the object stored by InterstitialAds and releases
 * InterstitialAds.callback after method a or b. Method c turns off InterstitialAds.enabled, counts
 * one show toward maxShows, closes the loading dialog and raises AppOpenManager.isShowingAd.
 */
package app.ads2;

import android.app.Dialog;

import com.quavivia.powervpn.smartvpn.Util.AppOpenManager;
import com.yandex.metrica.YandexMetrica;

public class InterstitialCallback extends c4.j_2 {
    // ad dismissed
    @Override
    public void a() {
        InterstitialAds.callback.onFinished();
        AppOpenManager.isShowingAd = false;
        YandexMetrica.reportEvent("ComInter_close_math_call GL_inter act");
        YandexMetrica.reportEvent("ComInter_close_math_call");
    }

    // ad failed to show
    @Override
    public void b(c4.a_2 adError) {
        Dialog dialog = InterstitialAds.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            InterstitialAds.loadingDialog.dismiss();
        }
        InterstitialAds.ad = null;
        InterstitialAds.callback.onFinished();
        YandexMetrica.reportEvent("ComInter_failtoshow");
    }

    public InterstitialCallback(k4.b_2 interstitialAdLoadCallback) {
    }

    // ad shown
    @Override
    public void c() {
        // Once enabled is cleared, later show calls skip the counter gate and go straight to load,
        // where only the maxShows cap applies.
        InterstitialAds.enabled = false;
        InterstitialAds.shownCount++;
        Dialog dialog = InterstitialAds.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            InterstitialAds.loadingDialog.dismiss();
        }
        AppOpenManager.isShowingAd = true;
        YandexMetrica.reportEvent("ComInter_onAdShowed");
    }
}
