/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

/**
 * Hears how a connection to the service ends: b when it is set up or refused, a when it is lost.
 */
public interface e_2 {
    void b(g_2 billingResult);

    void a();
}
