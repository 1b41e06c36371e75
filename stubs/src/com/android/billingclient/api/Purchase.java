/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the service gives it: its JSON a, as parsed c, and the signature b, kept as given.
 */
public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /**
     * The state: 1 purchased, 2 pending, 0 unspecified.
     */
    public int a() {
        switch (c.optInt("purchaseState", 1)) {
            case 0:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * The product id.
     */
    public String b() {
        return c.optString("productId");
    }

    /**
     * The owned purchases a; null when the client could not ask.
     */
    public static final class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}
