/*
 * Responds to three overridden callbacks of the base class. Each one closes the dialog held by the
 * given ExitAdLoadCallback and updates the shared AppOpenManager.isShowingAd flag. Two of them
 * then open the activity's exit dialog.
 */
package com.quavivia.powervpn.smartvpn;

import c4.a_2;
import c4.j_2;

import com.quavivia.powervpn.smartvpn.Util.AppOpenManager;

import app.ads2.AppConstants;
import app.ads2.GlInterstitialAds;

public class DialogAdListener extends j_2 {
    public final MainActivity_ma.ExitAdLoadCallback mainActivity;

    public DialogAdListener(MainActivity_ma.ExitAdLoadCallback mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void c() {

        AppOpenManager.isShowingAd = true;
        mainActivity.dialog.dismiss();

    }

    @Override
    public void a() {
        // The dialog is closed before isShowingAd is cleared and the exit dialog is shown.
        mainActivity.dialog.dismiss();

        AppOpenManager.isShowingAd = false;
        mainActivity.activity.showExitDialog();

    }

    @Override
    public void b(a_2 error) {

        // On this path another interstitial is requested with the extra exit unit, and the exit
        // dialog is still shown, so the user reaches it on success and on error alike.
        GlInterstitialAds.show(mainActivity.activity, AppConstants.googleInterstitialExitExtra, Boolean.TRUE, GlInterstitialAds.callback);
        mainActivity.activity.showExitDialog();
        mainActivity.dialog.dismiss();
    }



}
