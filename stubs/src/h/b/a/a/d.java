/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * The billing client. The feature flags i, j, l, m, o, p and q stay false: this service offers
 * none of them unless a test sets them.
 */
public final class d extends c {
    /**
     * What the billing service holds. Only a test sets it: by default the service is unavailable
     * and has no products, no purchases and no answer to a buy request.
     */
    public static final class Service {
        public boolean available;
        public final List<SkuDetails> products = new ArrayList<>();
        public final List<Purchase> purchases = new ArrayList<>();
        public Bundle buyResponse;
    }

    public static Service service = new Service();

    /**
     * Passes purchase updates on to the listener a_5.
     */
    public static final class Receiver {
        public final h_2 a_5;

        Receiver(h_2 listener) {
            a_5 = listener;
        }
    }

    public static final class Broadcasts {
        public final Receiver b;

        Broadcasts(h_2 listener) {
            b = new Receiver(listener);
        }
    }

    public final String b;
    public final Broadcasts d;
    public final Context e;
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean o;
    public boolean p;
    public boolean q;
    private boolean connected;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public d(String version, Context context, h_2 listener) {
        this.b = version;
        this.e = context;
        this.d = new Broadcasts(listener);
    }

    @Override
    public boolean a() {
        return connected;
    }

    @Override
    public Purchase.PurchasesResult b(String type) {
        // Reads the in-memory copy of service.purchases without asking any service; while
        // disconnected the list is null.
        return new Purchase.PurchasesResult(connected ? new ArrayList<>(service.purchases) : null);
    }

    @Override
    public void c(e_2 listener) {
        // Connecting depends only on service.available and is answered at once on the calling
        // thread, while the library binds to the billing service and answers once bound; listener
        // a() is never called here.
        if (!service.available) {
            h.d.a.d.c.e.a.b("BillingClient", "Billing service unavailable on device.");
            listener.b(new g_2(3, "Billing service unavailable on device."));
            return;
        }
        connected = true;
        listener.b(new g_2(0, ""));
    }

    /**
     * The result to give when a task could not be run.
     */
    public g_2 d() {
        return connected ? r.m : r.l;
    }

    /**
     * Runs task off the main thread. onTimeout, when given, runs on the main thread if the task
     * has not finished by timeoutMs. Null when the task could not be started.
     */
    public Future<?> f(Callable<?> task, long timeoutMs, final Runnable onTimeout) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        if (onTimeout != null) {
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }
            }, timeoutMs);
        }
        return future;
    }

    void answer(Runnable answer) {
        main.post(answer);
    }
}
