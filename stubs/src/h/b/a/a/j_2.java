/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Asks the service for a plain buy intent; the answer is d.service.buyResponse.
 */
public final class j_2 implements Callable<Bundle> {
    public j_2(d client, SkuDetails details, String type) {
    }

    /**
     * Ignores its arguments; every request gets the same buyResponse.
     */
    @Override
    public Bundle call() {
        return d.service.buyResponse;
    }
}
