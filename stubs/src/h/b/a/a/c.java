/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import com.android.billingclient.api.Purchase;

/**
 * The billing client.
 */
public abstract class c {
    /**
     * True while connected to the service.
     */
    public abstract boolean a();

    /**
     * The owned purchases; a null list while not connected.
     */
    public abstract Purchase.PurchasesResult b(String type);

    public abstract void c(e_2 listener);
}
