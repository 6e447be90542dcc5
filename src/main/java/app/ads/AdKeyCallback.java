package app.ads;

import android.os.Bundle;

import com.yandex.metrica.YandexMetrica;

import crypto.CipherUtils;

import ia.b_2;
import ia.d_2;
import ia.n_2;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import z9.e0_2;

/**
 * Handles the ad-key reply: a runs for a received response, b for a transport failure.
 */
public class AdKeyCallback  implements d_2<e0_2> {

    @Override
    public void a(b_2<e0_2> call, n_2<e0_2> response) {
        // Only a code of 200 takes the load path. Any other code stops the timer and reports the
        // elapsed seconds.
        if (response.a.c_4 == 200) {
            Bundle parms = new Bundle();
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESS");
            String tag = AdConfig.className;
            System.currentTimeMillis();
            AdKeyApi api = AdConfig.adApi;
            e0_2 responseBody = response.b;
            try {
                String result = responseBody.R();
                String className = AdConfig.className;
                // Needs a "response" string field. Every failure caught below is only printed, so
                // the timer keeps running until CountdownTask's 120-second cutoff.
                JSONObject jsonObject = new JSONObject(result);
                String data =  jsonObject.getString("response");
                // the "response" field holds the encrypted ad config
                String decode =  CipherUtils.decrypt(data, "YOUR_DECRYPTION_KEY");
                AdConfig.parseConfig(decode);

            } catch (IOException e) {
                e.printStackTrace();

            }catch (JSONException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }


        } else {
            // Stopped before reporting, so elapsedSeconds no longer changes.
            AdConfig.stopTimer();
            String tag = AdConfig.className;
            Bundle parms = new Bundle();
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_NOTFOUND");
            int seconds = AdConfig.elapsedSeconds;
            // For example, "GETADSKEY_DATA_NOTFOUND_TIME_37" after 37 counted seconds.
            YandexMetrica.reportEvent("GETADSKEY_DATA_NOTFOUND_TIME_"+AdConfig.elapsedSeconds);
        }
    }

    @Override
    public void b(b_2<e0_2> call, Throwable error) {
        AdConfig.stopTimer();

        Bundle parms = new Bundle();
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_ONFAIL");
        int seconds = AdConfig.elapsedSeconds;
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_FAIL_TIME_"+AdConfig.elapsedSeconds);
        call.cancel();
    }
}
