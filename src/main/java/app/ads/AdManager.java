/*
 * Manages one banner and one interstitial ad from the ads SDK. showBanner builds an AdView inside
 * a given RelativeLayout, picks one of two block ids from blockIndex, attaches bannerListener and
 * starts a load; refreshBanner reloads it and hideBanner tears it down. Both listeners report open
 * and leave-application events as "ad" events to YandexMetrica and then reload, the banner through
 * refreshBanner and the interstitial through loadFullscreenAd. bannerShown and bannerView change
 * together: showBanner sets both and hideBanner clears both.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AdManager {
    public AdRequest bannerAdRequest;
    /**
     * True from the moment showBanner builds a view until hideBanner runs; it decides whether
     * showBanner builds a new view or only refreshes the current one.
     */
    public boolean bannerShown;
    public AdView bannerView;

    /**
     * Selects the banner block id; showBanner clamps it to 0 or 1, so anything above 1 acts as 1
     * and anything below 0 acts as 0.
     */
    public int blockIndex;
    public Context context;
    public AdRequest fullscreenAdRequest;

    public InterstitialAd interstitialAd;
    /**
     * Set when the first loaded interstitial is shown. This class only ever sets it to true, so
     * interstitials loaded later stay unshown.
     */
    public boolean fullscreenShown;
    public final AdEventListener.SimpleAdEventListener bannerListener;
    public final InterstitialEventListener.SimpleInterstitialEventListener fullscreenListener;

    /**
     * Does nothing while interstitialAd is null. Once an ad is set, a null fullscreenAdRequest
     * throws UninitializedPropertyAccessException instead of loading.
     */
    public static final void loadFullscreenAd(AdManager manager) {
        InterstitialAd ad = manager.interstitialAd;
        if (ad != null) {
            AdRequest request = manager.fullscreenAdRequest;
            if (request != null) {
                ad.loadAd(request);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fullscreenAdRequest");
                throw null;
            }
        }
    }

    public final void hideBanner() {
        // Only acts while shown. The view is removed from its layout, destroyed and dropped, so
        // the next showBanner builds a fresh one.
        if (this.bannerShown) {
            this.bannerShown = false;
            AdView banner = this.bannerView;
            if (banner != null) {
                banner.setVisibility(View.INVISIBLE);
            }

            banner = this.bannerView;
            if (banner != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
                banner.destroy();
            }
            this.bannerView = null;
        }
    }

    /**
     * No-op when there is no banner view; otherwise it starts a new load with the stored request
     * and throws UninitializedPropertyAccessException if that request is still null. showBanner
     * builds the request before attaching the listener, so the listener's refresh calls find it
     * set.
     */
    public final void refreshBanner() {
        AdView banner = this.bannerView;
        if (banner != null) {
            AdRequest request;
            if (this.bannerAdRequest != null) {
                request = this.bannerAdRequest;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bannerAdRequest");
                throw null;
            }

            banner.loadAd(request);
        }
    }

    /**
     * Builds the banner on the first call after construction or after hideBanner; while a banner
     * is shown it only refreshes. The view is added to the layout before any setup, so it stays
     * attached even if the setup steps below throw and are swallowed.
     */
    public final void showBanner(RelativeLayout activity_layout) {
        if (this.bannerShown) {
            refreshBanner();
        } else {
            activity_layout.addView(this.bannerView = new AdView(this.context));
            this.bannerShown = true;

            try {
                String[] blockIds = {"R-M-XXXXXX-2", "R-M-XXXXXX-1"};
                AdView banner = this.bannerView;
                if (banner != null) {
                    // blockIndex is clamped before indexing: 5 gives min(5,1)=1, the second id,
                    // and -3 gives max(min(-3,1),0)=0, the first id.
                    banner.setBlockId(blockIds[Math.max(Math.min(this.blockIndex, 1), 0)]);
                }
            } catch (Exception e) {
                // If setting the chosen id throws, the banner falls back to the first id.
                AdView banner = this.bannerView;
                if (banner != null) {
                    banner.setBlockId("R-M-XXXXXX-2");
                }
            }

            // Size and auto-refresh share one try. A throw from either is ignored, and the banner
            // still gets its listener and load below.
            try {
                AdView banner = this.bannerView;
                if (banner != null) {
                    banner.setAdSize(AdSize.BANNER_320x50);
                }

                banner = this.bannerView;
                if (banner != null) {
                    banner.setAutoRefreshEnabled(true);
                }
            } catch (Exception e) {
            }

            // A fresh request is built for each new banner and kept so refreshBanner can reuse it.
            this.bannerAdRequest = AdRequest.builder().build();


            AdView listenedBanner = this.bannerView;
            if (listenedBanner != null) {
                listenedBanner.setAdEventListener(this.bannerListener);
            }

            AdView loadedBanner = this.bannerView;
            if (loadedBanner != null) {
                AdRequest request;
                if (this.bannerAdRequest != null) {
                    request = this.bannerAdRequest;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bannerAdRequest");
                    throw null;
                }

                loadedBanner.loadAd(request);
            }
        }
    }

    /**
     * Stores the context used to create banner views and the block index, and builds both
     * listeners; no ad is loaded here.
     */
    public AdManager(Context context, int blockIndex) {
        this.context = context;
        this.blockIndex = blockIndex;
        this.bannerListener = new AdEventListener.SimpleAdEventListener() {
            @Override
            public void onAdLeftApplication() {
                // JSONObject.put declares JSONException, so the body is wrapped and any throw is
                // rethrown unchecked. The payload is
                // {"type":"banner","event":"onAdLeftApplication"}, and the same banner view is
                // then reloaded.
                try {
                    YandexMetrica.reportEvent("ad", (new JSONObject()).put("type", "banner").put("event", "onAdLeftApplication").toString());
                    AdManager.this.refreshBanner();
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            @Override
            public void onAdOpened() {
                try {
                    YandexMetrica.reportEvent("ad", (new JSONObject()).put("type", "banner").put("event", "onAdOpened").toString());
                    AdManager.this.refreshBanner();
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
        };
        this.fullscreenListener = new InterstitialEventListener.SimpleInterstitialEventListener() {
            @Override
            public void onInterstitialLoaded() {
                // The first interstitial is shown as soon as it finishes loading; later loads wait.
                if (AdManager.this.interstitialAd != null && !AdManager.this.fullscreenShown) {
                    AdManager.this.fullscreenShown = true;
                    InterstitialAd ad = AdManager.this.interstitialAd;
                    if (ad != null) {
                        ad.show();
                    }
                }

            }

            @Override
            public void onAdLeftApplication() {
                try {
                    YandexMetrica.reportEvent("ad", (new JSONObject()).put("type", "fullscreen").put("event", "onAdLeftApplication").toString());
                    // Each leave or open loads the next interstitial, which onInterstitialLoaded
                    // does not show, so one fullscreen ad does not open another.
                    loadFullscreenAd(AdManager.this);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            @Override
            public void onAdOpened() {
                try {
                    YandexMetrica.reportEvent("ad", (new JSONObject()).put("type", "fullscreen").put("event", "onAdOpened").toString());
                    loadFullscreenAd(AdManager.this);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
        };
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the cast goes unchecked and the
        // original throwable escapes unchanged. The RuntimeException return type only lets callers
        // write throw rethrow(t) so the catch block ends in a throw.
        throw (T) thrown;
    }
}
