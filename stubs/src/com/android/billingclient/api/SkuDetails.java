/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details: its JSON a, as parsed b.
 */
public final class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    /**
     * The product id.
     */
    public String a() {
        return b.optString("productId");
    }

    /**
     * The product type, "inapp" or "subs".
     */
    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
