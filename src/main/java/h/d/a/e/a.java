/*
 * Verifies SHA1withRSA signatures over UTF-8 text with a Base64 X.509 key, sorting bad input into
 * either a false result or an exception, and wraps a name for profile reporting.
 */
package h.d.a.e;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class a {
    /**
     * True only when signature is signedData's SHA1withRSA signature under base64PublicKey, an
     * X.509 RSA key in Base64. A key that does not decode throws IOException; any other bad input
     * gives false.
     */
    public static boolean s0(String base64PublicKey, String signedData, String signature) throws IOException {
        // signedData may be empty, but an empty key or signature fails at once.
        if (base64PublicKey == null || base64PublicKey.isEmpty() || signedData == null
                || signature == null || signature.isEmpty()) {
            return false;
        }
        PublicKey key;
        try {
            key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            // A key that fails Base64 decoding and one that is not a valid X.509 RSA key both end
            // up here.
            throw new IOException("Invalid key specification: " + e);
        } catch (GeneralSecurityException e) {
            // Reached when the platform lacks an RSA KeyFactory, which is not a problem with the
            // input.
            throw new RuntimeException(e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The exact UTF-8 bytes are verified, so one extra space fails.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A signature that is not Base64 lands here as IllegalArgumentException.
            return false;
        }
    }

    /**
     * The AppMetrica profile attribute named key.
     */
    public static com.yandex.metrica.r.a y(String key) {
        return new com.yandex.metrica.r.a(key);
    }
}
