/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Asks the service for a buy intent with the extra params bundle; the answer is d.service.buyResponse.
 */
public final class d0 implements Callable<Bundle> {
    public d0(d client, int apiVersion, SkuDetails details, String type, f_2 params, Bundle extras) {
    }

    /**
     * Ignores all constructor arguments; every request gets the same buyResponse.
     */
    @Override
    public Bundle call() {
        return d.service.buyResponse;
    }
}
