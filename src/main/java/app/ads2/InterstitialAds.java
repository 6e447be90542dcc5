/*
 * Sends requests through a frequency limiter built from static counters and shares its dialog,
 * callback and received object with InterstitialCallback. When enabled is false, show reports two
 * events and goes straight to load. When enabled is true, show counts the call and continues only
 * if bypassLimit is false, showCount exceeds showThreshold and shownCount differs from maxShows;
 * otherwise it closes the dialog and finishes at once. load stops at the maxShows cap, or else
 * shows a loading dialog and sends a request whose handlers present the object, finish early while
 * in the background, or retry once.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.quavivia.powervpn.smartvpn.R;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;
import com.yandex.metrica.YandexMetrica;

public class InterstitialAds {
    public static k4.a_2 ad;
    public static Callback callback;
    public static Dialog loadingDialog;
    public static int maxShows = 10;
    /**
     * Raised each time InterstitialCallback.c runs, and compared against maxShows in both show and
     * load.
     */
    public static int shownCount;
    public static int showCount;
    public static int showThreshold;
    /**
     * When this is true and enabled is set, show finishes every call without loading.
     */
    public static boolean bypassLimit;
    /**
     * InterstitialCallback.c clears this flag, so after that every show call skips the counter
     * gate and goes directly to load.
     */
    public static boolean enabled;
    public static void show(Activity activity, String id, Boolean retry, Callback callback2){
            if(!enabled){
                YandexMetrica.reportEvent("G_inter_TOtal_req");
                YandexMetrica.reportEvent("G_inter_req_");

            }else {
                // Example with showThreshold at 2: the first and second calls set showCount to 1
                // and 2 and finish at once, while the third makes it 3, which exceeds 2, so
                // showCount resets to 0 and load runs.
                showCount += 1;
            YandexMetrica.reportEvent("G_inter_TOtal_show");

YandexMetrica.reportEvent("G_inter_show");
                // load only once more than showThreshold calls have passed and the show limit is not reached
                if(!bypassLimit && showCount > showThreshold&& shownCount!=maxShows){
                    showCount = 0;
                }else{

                    Dialog dialog = loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    callback2.onFinished();
                    return;
                }
            }
            load(activity, id, callback2,retry);

    }
    public static void load(Activity activity, String id, Callback callback2, Boolean retry) {
        // Stored first, so the early return and both result handlers below reach the same caller.
        callback = callback2;
        // After ten calls to c, shownCount equals 10, and every later load finishes here without a
        // dialog or a request.
        if (shownCount == maxShows) {
            YandexMetrica.reportEvent("ginter_max_inter_ads_show");
            callback.onFinished();
            return;
        }
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            dialog.show();
        }
        Bundle bundle = new Bundle();
        bundle.putString("max_ad_content_rating", AppConstants.maxAdContentRating);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        k4.a_2.a(activity, id, builder.build(), new k4.b_2() {
            // ad loaded
            @Override
            public void b(Object obj) {
                ad = (k4.a_2) obj;
                YandexMetrica.reportEvent("ComInter_Loaded_success");
                // show only while the lifecycle state is at least STARTED
                if (!MyApplication.isInBackground && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                    ad.d(activity);
                } else {
                    loadingDialog.dismiss();
                    callback.onFinished();
                }
                ad.b(new InterstitialCallback(this));
            }

            // ad failed to load
            @Override
            public void a(LoadAdError loadAdError) {
                YandexMetrica.reportEvent("ComInter_failed_ GL_inter act");
                YandexMetrica.reportEvent("ComInter_failedtoload");

                ad = null;
                Dialog dialog2 = loadingDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    loadingDialog.dismiss();
                }

                // retry is false on a first attempt, so one failure leads to a second call to show
                // with the extra unit id and retry set to true, and that call still passes through
                // show's gating. A second failure finishes.
                if (!retry) {
                    InterstitialAds.show(activity, AppConstants.googleInterstitialExtra, true, callback);
                }else {
                    callback.onFinished();
                }
                YandexMetrica.reportEvent("ComInter_failedtoload");

            }
        });
    }


    public interface Callback {
        void onFinished();
    }

}
