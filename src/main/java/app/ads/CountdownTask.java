package app.ads;

import android.os.Bundle;
import android.widget.Toast;

import com.yandex.metrica.YandexMetrica;

import java.util.Locale;

public class CountdownTask implements Runnable {
    @Override
    public void run() {
        int seconds = AdConfig.elapsedSeconds % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d", seconds);
        String tag = AdConfig.className;

        // give up after 120 seconds without a config
        if (AdConfig.elapsedSeconds == 120) {
            Toast.makeText(AdConfig.activity, "Not Get Data!", Toast.LENGTH_SHORT).show();
            Bundle parms = new Bundle();
            YandexMetrica.reportEvent("GETADSKEY_120_TIMEOUT");
            AdConfig.stopTimer();
        } else {
            if (AdConfig.counting) {
                AdConfig.elapsedSeconds++;
            }
            // Reposts itself every second until it is stopped or times out.
            AdConfig.handler.postDelayed(this, 1000);
        }

    }


}
