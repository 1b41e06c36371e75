/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service), which is not served: it records what
 * the app asks for, serves no ad and calls no listener by itself.
 */
package com.yandex.mobile.ads;

import android.content.Context;

public final class InterstitialAd {
    public String blockId;
    public InterstitialEventListener listener;
    public int loads;
    public int shows;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Only counts; the SDK fetches an ad and calls onInterstitialLoaded.
        loads++;
    }

    public void show() {
        shows++;
    }
}
