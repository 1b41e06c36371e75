/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/**
 * Acknowledges a purchase and answers on the main thread: 0 when a purchase with that token is
 * owned, 8 (item not owned) when none is.
 */
public final class z implements Callable<Void> {
    private final d client;
    private final a params;
    private final b listener;

    public z(d client, a params, b listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        int code = 8;
        for (Purchase purchase : d.service.purchases) {
            // Only checks the token against service.purchases, while the library asks the billing
            // service to acknowledge it.
            if (params.a.equals(purchase.c.optString("purchaseToken"))) code = 0;
        }
        final g_2 result = new g_2(code, "");
        client.answer(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
        return null;
    }
}
