/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries the details of products of one type and answers on the main thread.
 */
public final class m_2 implements Callable<Void> {
    private final d client;
    private final String type;
    private final List<t> skus;
    private final i_2 listener;

    public m_2(d client, String type, List<t> skus, i_2 listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : d.service.products) {
            for (t sku : skus) {
                if (details.a().equals(sku.a) && details.b().equals(type)) found.add(details);
            }
        }
        client.answer(new Runnable() {
            @Override
            public void run() {
                // Always code 0, even when nothing matches; the library passes on the service's
                // error codes instead.
                listener.a(new g_2(0, ""), found);
            }
        });
        return null;
    }
}
