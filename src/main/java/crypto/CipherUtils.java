/*
 * Decrypts server answers with a key derived from a text password. Salt and IV are sliced from the
 * front of the decoded bytes, PBKDF2 turns the password and salt into the AES key, and a single
 * GCM doFinal both decrypts and checks the tag. Any change to the lengths, iteration count or
 * cipher mode must be matched on the encrypting side, which the config test drives through
 * StubServer.encrypt.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    /**
     * Together with IV_LENGTH this fixes the header at 28 bytes, so the ciphertext starts at that
     * offset.
     */
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;

    /**
     * Decodes a server answer: Base64 of salt (16 bytes) | iv (12 bytes) | AES-256-GCM ciphertext
     * with its 128-bit tag, keyed by PBKDF2WithHmacSHA256(key, salt, 10000 iterations). Returns
     * the UTF-8 plaintext; a wrong key fails with AEADBadTagException.
     */
    public static String decrypt(String data, String key) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // An input under 28 bytes cannot hold salt and IV; copyOfRange then pads with zeros and
        // the length passed to doFinal goes negative, so decryption fails.
        byte[] raw = Base64.decode(data, Base64.DEFAULT);
        byte[] salt = Arrays.copyOfRange(raw, 0, SALT_LENGTH);
        byte[] iv = Arrays.copyOfRange(raw, SALT_LENGTH, SALT_LENGTH + IV_LENGTH);

        // 10000 iterations and 256 bits must match the encrypting side exactly, or the derived key
        // differs and the tag check fails.
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt, 10000, 256);
        // 256 bits come out as 32 bytes, which makes the key AES-256.
        byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the tag length in bits, so the last 16 bytes of the input are the tag.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        // Decrypts from offset 28 to the end: a 60-byte input holds 32 bytes of ciphertext and
        // tag, giving 16 bytes of text. Nothing is returned unless the tag verifies.
        byte[] plain = cipher.doFinal(raw, SALT_LENGTH + IV_LENGTH, raw.length - SALT_LENGTH - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
