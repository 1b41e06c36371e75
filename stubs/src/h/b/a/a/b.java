/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

/**
 * Hears the answer to an acknowledgement.
 */
public interface b {
    void a(g_2 billingResult);
}
