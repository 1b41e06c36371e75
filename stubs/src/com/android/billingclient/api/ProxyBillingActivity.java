/*
 * Stand-in for the Play Billing library (a billing service), which is not served. It answers
 * unpaid: the service is unavailable and nothing is owned or bought unless a test sets d.service.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Would show the store's buy screen for the BUY_INTENT extra; here nothing is bought, so it
 * closes at once.
 */
public final class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
