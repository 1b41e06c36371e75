/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package h.b.a.a;

/**
 * Acknowledgement parameters: a is the purchase token.
 */
public final class a {
    public String a;
}
