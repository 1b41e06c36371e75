/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Hears the answer to a product details query.
 */
public interface i_2 {
    void a(g_2 billingResult, List<SkuDetails> skuDetails);
}
