/*
 * Checks that SignatureUtils.sign(message, key) returns the HMAC-SHA256 of the message under the
 * key, written as lowercase hex.
 */
package crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignatureUtilsTest {

    @Test
    public void signIsLowercaseHexHmacSha256() {
        // RFC 4231, test case 2
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                SignatureUtils.sign("what do ya want for nothing?", "Jefe"));
    }
}
