/*
 * Drives AdManager's banner and fullscreen paths with the Yandex Mobile Ads classes it uses,
 * counting loads, shows and destroys on those objects and reading analytics events back through
 * Logs.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdView;
import com.yandex.mobile.ads.InterstitialAd;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.lanladex.biology.Logs;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showBannerTwiceReloadsAndHideDestroysIt() {
        AdManager ad = new AdManager(context, 1);
        RelativeLayout layout = new RelativeLayout(context);
        ad.showBanner(layout);
        AdView banner = ad.bannerView;
        // A second show must reuse the view and reload it, not add another child.
        ad.showBanner(layout);
        assertEquals(1, layout.getChildCount());
        assertSame(banner, ad.bannerView);
        assertEquals(2, banner.loads);
        assertSame(ad.bannerListener, banner.listener);

        // Hiding destroys the banner and drops the reference, and the layout still holds a single
        // child after showing again.
        ad.hideBanner();
        assertTrue(banner.destroyed);
        assertNull(ad.bannerView);
        assertFalse(ad.bannerShown);
        ad.showBanner(layout);
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void blockIndexIsClamped() {
        // Indices 0 and below pick the block id ending in -2, and 1 and above the one ending in
        // -1, as the pairs (-3, 0) and (1, 5) show.
        String[] expected = {"R-M-XXXXXX-2", "R-M-XXXXXX-2", "R-M-XXXXXX-1", "R-M-XXXXXX-1"};
        int[] indices = {-3, 0, 1, 5};
        for (int i = 0; i < indices.length; i++) {
            AdManager ad = new AdManager(context, indices[i]);
            ad.showBanner(new RelativeLayout(context));
            assertEquals(expected[i], ad.bannerView.blockId);
        }
    }

    @Test
    public void missingRequestsThrowAndMissingAdsDoNothing() {
        AdManager ad = new AdManager(context, 0);
        // With no banner view or interstitial, both calls return quietly.
        ad.refreshBanner();
        AdManager.loadFullscreenAd(ad);
        ad.bannerView = new AdView(context);
        try {
            // Once a view exists, the unset request property throws Kotlin's lateinit error.
            ad.refreshBanner();
            fail();
        } catch (UninitializedPropertyAccessException expected) {
        }
        ad.interstitialAd = new InterstitialAd(context);
        try {
            AdManager.loadFullscreenAd(ad);
            fail();
        } catch (UninitializedPropertyAccessException expected) {
        }
    }

    @Test
    public void adEventsAreReportedAndLoadTheNextAd() {
        AdManager ad = new AdManager(context, 0);
        ad.showBanner(new RelativeLayout(context));
        // A banner event is logged as JSON and reloads the banner, giving a second load after the
        // one from show.
        ad.bannerListener.onAdOpened();
        assertTrue(Logs.appMetrica().contains("event ad {\"type\":\"banner\",\"event\":\"onAdOpened\"}"));
        assertEquals(2, ad.bannerView.loads);

        ad.interstitialAd = new InterstitialAd(context);
        ad.fullscreenAdRequest = AdRequest.builder().build();
        // Fullscreen events are logged the same way and load the interstitial; the first loaded
        // callback shows it.
        ad.fullscreenListener.onAdLeftApplication();
        assertTrue(Logs.appMetrica().contains("event ad {\"type\":\"fullscreen\",\"event\":\"onAdLeftApplication\"}"));
        assertEquals(1, ad.interstitialAd.loads);
        ad.fullscreenListener.onInterstitialLoaded();
        assertEquals(1, ad.interstitialAd.shows);
        ad.fullscreenListener.onAdOpened();
        assertEquals(2, ad.interstitialAd.loads);
        // After onAdOpened triggers another load, a further loaded callback does not show again,
        // so shows stays 1.
        ad.fullscreenListener.onInterstitialLoaded();
        assertEquals(1, ad.interstitialAd.shows);
    }
}
