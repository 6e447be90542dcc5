/*
 * Ticks once a second on AdConfig.handler, adding to elapsedSeconds while counting is set; when
 * the count reaches 120 it shows a toast, reports a timeout event and stops instead of reposting.
 */
package app.ads;

import android.widget.Toast;

import com.yandex.metrica.YandexMetrica;

public class CountdownTask implements Runnable {
    @Override
    public void run() {
        // give up after 120 seconds without a config
        if (AdConfig.elapsedSeconds == 120) {
            Toast.makeText(AdConfig.activity, "Not Get Data!", Toast.LENGTH_SHORT).show();
            YandexMetrica.reportEvent("GETADSKEY_120_TIMEOUT");
            AdConfig.stopTimer();
        } else {
            if (AdConfig.counting) {
                AdConfig.elapsedSeconds++;
            }
            AdConfig.handler.postDelayed(this, 1000);
        }

    }


}
