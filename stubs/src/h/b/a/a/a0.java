/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

/**
 * Answers an acknowledgement that took too long.
 */
public final class a0 implements Runnable {
    private final b listener;

    public a0(b listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(r.m);
    }
}
