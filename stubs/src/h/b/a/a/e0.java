/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Asks the service for a buy intent that replaces an old product; the answer is d.service.buyResponse.
 */
public final class e0 implements Callable<Bundle> {
    public e0(d client, f_2 params, SkuDetails details) {
    }

    /**
     * Ignores its arguments; every request gets the same buyResponse.
     */
    @Override
    public Bundle call() {
        return d.service.buyResponse;
    }
}
