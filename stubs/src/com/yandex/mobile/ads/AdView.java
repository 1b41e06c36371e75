/*
 * Stand-in for the Yandex Mobile Ads SDK (an ad service), which is not served: it records what
 * the app asks for, serves no ad and calls no listener by itself.
 */
package com.yandex.mobile.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain view where the banner would be.
 */
public final class AdView extends View {
    public String blockId;
    public AdSize adSize;
    public boolean autoRefresh;
    public AdEventListener listener;
    public int loads;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        this.autoRefresh = enabled;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Only counts the call; no banner is fetched or shown, unlike the SDK.
        loads++;
    }

    public void destroy() {
        destroyed = true;
    }
}
