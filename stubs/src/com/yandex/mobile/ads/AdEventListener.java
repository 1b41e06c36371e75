/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service), which is not served: it records what
 * the app asks for, serves no ad and calls no listener by itself.
 */
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLeftApplication();

    void onAdOpened();

    class SimpleAdEventListener implements AdEventListener {
        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
        }
    }
}
