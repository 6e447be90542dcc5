/*
 * A status-200 reply is read as JSON, and its response string is decrypted with CipherUtils and
 * passed to AdConfig.parseConfig. Any other status and any transport failure stop AdConfig's
 * countdown and report analytics events carrying elapsedSeconds. Each checked exception on the 200
 * path is only printed. The countdown is stopped inside parseConfig, so a failure before that
 * point leaves it running until its timeout.
 */
package app.ads;

import com.yandex.metrica.YandexMetrica;

import crypto.CipherUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the ad-key reply: onResponse runs for a received response, onFailure for a transport failure.
 */
public class AdKeyCallback  implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any status other than 200, including other 2xx codes such as 204, takes the not-found
        // branch.
        if (response.raw().code() == 200) {
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESS");
            ResponseBody responseBody = response.body();
            try {
                // string() reads the whole body and closes it, so it can be called once per
                // response.
                String result = responseBody.string();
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
            // Stopping first freezes elapsedSeconds, so the time event below carries the second at
            // which the non-200 reply arrived.
            AdConfig.stopTimer();
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_NOTFOUND");
            YandexMetrica.reportEvent("GETADSKEY_DATA_NOTFOUND_TIME_"+AdConfig.elapsedSeconds);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        AdConfig.stopTimer();

        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_ONFAIL");
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_FAIL_TIME_"+AdConfig.elapsedSeconds);
        // Cancels the call once the events have been sent.
        call.cancel();
    }
}
