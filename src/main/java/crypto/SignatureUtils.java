/*
 * A single static helper: it keys HMAC-SHA256 with the UTF-8 bytes of secret and returns the
 * digest of data as 64 lowercase hex characters.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the roll request: lowercase hex HMAC-SHA256 of the data with the secret, as the backend checks it.
 */
public final class SignatureUtils {

    public static String sign(String data, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // Each byte prints as exactly two digits: 0x0a becomes 0a, and a negative byte
                // such as -1 becomes ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // Checked crypto failures become unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
