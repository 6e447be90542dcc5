/*
 * Runs as an AsyncTask that takes EncodedImage inputs and yields a String, holding the main
 * activity it was created for.
 */
package encryption;

import android.os.AsyncTask;

import com.quavivia.powervpn.smartvpn.MainActivity_ma;

/**
 * Would read the list key hidden in the picture. Decoding that picture is not part of this
 * build, so the task yields no key: MainActivity_ma then has the key only from the "Key"
 * preference.
 */
public class DecodeImageTask extends AsyncTask<EncodedImage, Void, String> {
    public final MainActivity_ma activity;

    public DecodeImageTask(MainActivity_ma activity) {
        this.activity = activity;
    }

    @Override
    public String doInBackground(EncodedImage... images) {
        // Returns null for any input, including none.
        return null;
    }
}
