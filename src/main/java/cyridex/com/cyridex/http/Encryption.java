package cyridex.com.cyridex.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the JSON of a request's parameters: AES with the app's key, Base64 out. The server
 * decrypts the "data" field with the same key.
 */
public class Encryption {
    static final String KEY = "cyridexabargold1";

    public static String encrypt(String json) throws Exception {
        // The server must use this same transformation and key; changing either breaks its
        // decryption.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // UTF-8 in, Base64 text out; that text is what the server receives.
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }
}
