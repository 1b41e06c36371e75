/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

/**
 * A product id to query.
 */
public final class t {
    public final String a;

    public t(String a) {
        this.a = a;
    }
}
