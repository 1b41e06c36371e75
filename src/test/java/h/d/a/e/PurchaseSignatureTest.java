/*
 * Signs a JSON purchase body with a fresh RSA key and checks which inputs a.s0 accepts, which give
 * false and which throw IOException.
 */
package h.d.a.e;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSignatureTest {
    @Test
    public void onlyTheSignatureOfTheDataUnderTheKeyPasses() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The X.509 encoding in Base64 is the key form s0 decodes.
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        String data = "{\"productId\":\"no_ad1\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());

        assertTrue(a.s0(key, data, signature));
        // A trailing space changes the signed bytes.
        assertFalse(a.s0(key, data + " ", signature));
        // A wrong signature, a non-Base64 string and an empty string all give false.
        assertFalse(a.s0(key, data, "bm90IGEgc2lnbmF0dXJl"));
        assertFalse(a.s0(key, data, "%%%"));
        assertFalse(a.s0(key, data, ""));
        try {
            // A key string that does not yield an RSA key throws instead of returning false.
            a.s0("bm90IGEga2V5", data, signature);
            fail();
        } catch (IOException expected) {
        }
    }
}
