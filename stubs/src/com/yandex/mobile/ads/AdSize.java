/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service), which is not served: it records what
 * the app asks for, serves no ad and calls no listener by itself.
 */
package com.yandex.mobile.ads;

public final class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize(320, 50);

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
