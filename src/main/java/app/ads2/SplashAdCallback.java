/*
 * Controls the move from the splash screen to MainActivity_ma through three events and shares
 * flags with SplashOpenAdsnew, SplashActivity_sa and AppConstants. After method a, the main screen
 * opens 50 ms later and the splash finishes. After method b, it opens at once, but only if the
 * splash is not paused and main has not been launched yet. Method c only sets the shown flags.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.quavivia.powervpn.smartvpn.MainActivity_ma;
import com.quavivia.powervpn.smartvpn.SplashActivity_sa;
import com.quavivia.powervpn.smartvpn.Util.SplashOpenAdsnew;
import com.yandex.metrica.YandexMetrica;

public class SplashAdCallback extends c4.j_2 {
    public final Activity activity;
     public SplashAdCallback(Activity activity){
         super();
         this.activity = activity;
     }

    // ad dismissed
    @Override
    public void a() {
        SplashOpenAdsnew.appOpenAd = null;
        AppConstants.splashAdShown= true;

        SplashOpenAdsnew.isShown = true;
        YandexMetrica.reportEvent("Splashopen_ad_closed");

        // Handler() binds to the calling thread's Looper, so this code needs to run on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity_sa.mainLaunched = true;
                activity.startActivity(new Intent(activity, MainActivity_ma.class));
                activity.finish();
            }
        }, 50);

    }

    // ad failed to show
    @Override
    public void b(c4.a_2 adError) {
        SplashOpenAdsnew.appOpenAd = null;
        SplashOpenAdsnew.isShown = false;
        YandexMetrica.reportEvent("Splashopen_failed_toshow"+ adError.a);
        // The mainLaunched check stops MainActivity_ma from being started a second time.
        if(!SplashOpenAdsnew.isPaused&&!SplashActivity_sa.mainLaunched) {
            SplashActivity_sa.mainLaunched = true;
            activity.startActivity(new Intent(activity, MainActivity_ma.class));
            activity.finish();
        }
    }

    // ad shown
    @Override
    public void c() {
        SplashOpenAdsnew.isShown = true;
        AppConstants.splashAdShown = true;
        YandexMetrica.reportEvent("Splashopen_Showed_full");
    }

}
