/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service), which is not served: it records what
 * the app asks for, serves no ad and calls no listener by itself.
 */
package com.yandex.mobile.ads;

public final class AdRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
