/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Hears the outcome of a purchase flow.
 */
public interface h_2 {
    void d(g_2 billingResult, List<Purchase> purchases);
}
