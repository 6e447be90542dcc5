/*
 * Pairs a password and a bitmap in final fields, so both reach DecodeImageTask as one input.
 */
package encryption;

import android.graphics.Bitmap;

/**
 * A picture that carries a hidden value, with the password that opens it.
 */
public class EncodedImage {
    public final String password;
    public final Bitmap image;

    public EncodedImage(String password, Bitmap image) {
        this.password = password;
        this.image = image;
    }
}
