/*
 * Starts MainActivity under Robolectric against the mysettings preferences and a d.service that
 * tests configure, and checks navigation, favourites, the theme switch, the rate link, the buy
 * flow and how purchases set the ad-free flag. Each check reads its result back from started
 * intents, toasts, stored preferences or AppMetrica log lines.
 */
package ru.lanladex.biology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.BillingListener;
import h.b.a.a.d;
import h.b.a.a.g_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A no_ad1 purchase in state 0 with a token, used with a signature that does not verify.
     */
    private static final String NO_AD = "{\"productId\":\"no_ad1\",\"purchaseState\":0,\"purchaseToken\":\"t1\"}";

    @After
    public void resetBillingService() {
        // Tests set availability, products and a buy response on d.service; a new instance after
        // each test keeps them from carrying over.
        d.service = new d.Service();
    }

    private static SharedPreferences prefs() {
        // The preferences file the app itself reads and writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    private static MainActivity start() {
        // setup() runs create, start and resume, so the screen is fully built.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachSectionOpensItsList() {
        MainActivity activity = start();
        int[] views = {R.id.botanika, R.id.anatomy, R.id.organizm, R.id.evolution, R.id.other};
        String[] sections = {"botanika", "anatomy", "organizm", "evolution", "other"};
        String[] captions = {"Ботаника", "Анатомия человека", "Внутренняя среда организма", "Эволюция", "Другое"};
        for (int i = 0; i < views.length; i++) {
            // Each section view starts ListActivity with its key and caption, the same extras
            // ListActivityTest opens it with.
            activity.findViewById(views[i]).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(ListActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(sections[i], opened.getStringExtra("razdel"));
            assertEquals(captions[i], opened.getStringExtra("razdel_caption"));
        }
    }

    @Test
    public void favouritesAreListedAndOpenTheirTheme() {
        // saved is a JSON array of theme indices; 3 and 40 give two rows, the first titled by
        // theme 3.
        prefs().edit().putString("saved", "[3,40]").commit();
        MainActivity activity = start();
        LinearLayout list = activity.findViewById(R.id.saved_list);
        // With favourites stored, the empty-list text is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.saved_empty_txt).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("Побег и почка", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WVActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(40, opened.getIntExtra("file", -1));
        // onResume rebuilds the list without doubling it.
        activity.onResume();
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void themeSwitchStoresTheThemeAndRecoloursTheScreen() {
        // One favourite, so the check covers list rows as well as fixed labels.
        prefs().edit().putString("saved", "[0]").commit();
        MainActivity activity = start();
        TextView label = activity.findViewById(R.id.lessons);
        TextView favourite = (TextView) ((LinearLayout) activity.findViewById(R.id.saved_list)).getChildAt(0);
        int light = activity.getResources().getColor(R.color.light_textcolor);
        int dark = activity.getResources().getColor(R.color.dark_textcolor);
        assertEquals(light, label.getCurrentTextColor());

        // First click: theme 0 is stored, text turns dark and the switch is checked.
        activity.findViewById(R.id.theme).performClick();
        assertEquals(0, prefs().getInt("theme", -1));
        assertEquals(dark, label.getCurrentTextColor());
        // The row is fetched again after the switch rather than reusing the old reference.
        favourite = (TextView) ((LinearLayout) activity.findViewById(R.id.saved_list)).getChildAt(0);
        assertEquals(dark, favourite.getCurrentTextColor());
        assertTrue(((androidx.appcompat.widget.SwitchCompat) activity.findViewById(R.id.theme)).isChecked());

        // A second click stores theme 1 and restores the light colour.
        activity.findViewById(R.id.theme).performClick();
        assertEquals(1, prefs().getInt("theme", -1));
        assertEquals(light, label.getCurrentTextColor());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        MainActivity activity = start();
        // By default Robolectric starts any intent, so the store link opens first.
        activity.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=ru.lanladex.biology", shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=ru.lanladex.biology";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser so the web link resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, the store intent finds no handler, so the app falls back to
        // the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rate).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void buyOnAFreshInstallReportsThePressAndTheServiceError() {
        // With d.service left at its defaults, the press is logged with its product id, an
        // unavailable-service toast shows and no activity starts.
        MainActivity activity = start();
        activity.findViewById(R.id.billingBTN).performClick();
        assertTrue(Logs.appMetrica().contains("event BuyProBtnPressed {\"skuID\":\"no_ad1\"}"));
        assertEquals("Error Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buyWithAReadyServiceRunsToTheBuyRequest() throws Exception {
        // Makes the service available with one inapp no_ad1 product and a buy answer of code 0
        // carrying a PendingIntent.
        d.service.available = true;
        d.service.products.add(new SkuDetails("{\"productId\":\"no_ad1\",\"type\":\"inapp\"}"));
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // FLAG_IMMUTABLE because newer Android versions require a mutability flag on
        // PendingIntents.
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        d.service.buyResponse = answer;
        MainActivity activity = start();
        // Connected with nothing owned: the ad flag is cleared.
        assertFalse(prefs().getBoolean("ad", true));

        activity.findViewById(R.id.billingBTN).performClick();
        Intent buy = null;
        // Polls up to 100 times 20 ms, about 2 s, idling the main looper, until the buy intent is
        // started.
        for (int i = 0; i < 100 && buy == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            buy = shadowOf(activity).getNextStartedActivity();
        }
        // The billing library starts its ProxyBillingActivity with the BUY_INTENT from the answer.
        assertEquals(ProxyBillingActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getParcelableExtra("BUY_INTENT") instanceof PendingIntent);
    }

    @Test
    public void billingListenerStartsThePurchaseOnlyOnSuccess() {
        MainActivity activity = start();
        // A non-zero code shows its message after "Error ".
        new BillingListener(activity).b(new g_2(2, "Service unavailable."));
        assertEquals("Error Service unavailable.", ShadowToast.getTextOfLatestToast());
        // Success goes on to startPurchase, which finds the client not connected.
        new BillingListener(activity).b(new g_2(0, ""));
        assertEquals(" Error Service disconnected.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchasesThatFailTheSignatureCheckGrantNothing() throws Exception {
        MainActivity activity = start();
        // Valid JSON, but the signature does not match, so the check fails.
        Purchase forged = new Purchase(NO_AD, "c2lnbmF0dXJl");
        Purchase pending = new Purchase("{\"productId\":\"no_ad1\",\"purchaseState\":4}", "");
        activity.handlePurchases(Arrays.asList(forged, pending), false);
        // The failed check stops the loop before the pending purchase.
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // Neither ad-free nor a buy event follows a failed check.
        assertFalse(prefs().getBoolean("ad", false));
        assertFalse(Logs.appMetrica().stream().anyMatch(m -> m.startsWith("event buy ")));
    }

    @Test
    public void pendingOtherAndUnspecifiedPurchases() throws Exception {
        prefs().edit().putBoolean("ad", true).commit();
        MainActivity activity = start();
        // A stored ad-free flag hides the buy button from the start.
        assertEquals(View.GONE, activity.findViewById(R.id.billingBTN).getVisibility());

        // purchaseState 4 only shows the pending toast.
        activity.handlePurchases(Collections.singletonList(new Purchase("{\"productId\":\"no_ad1\",\"purchaseState\":4}", "")), false);
        assertEquals("Purchase is Pending. Please complete Transaction", ShadowToast.getTextOfLatestToast());

        // A purchase of another product leaves the ad-free flag set.
        activity.handlePurchases(Collections.singletonList(new Purchase("{\"productId\":\"other\",\"purchaseState\":1}", "")), false);
        assertTrue(prefs().getBoolean("ad", false));

        // A no_ad1 purchase in state 1 clears ad-free, shows the button and reports has_pro=none.
        activity.handlePurchases(Collections.singletonList(new Purchase("{\"productId\":\"no_ad1\",\"purchaseState\":1}", "")), false);
        assertFalse(prefs().getBoolean("ad", true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.billingBTN).getVisibility());
        assertTrue(Logs.appMetrica().contains("profile [has_pro=none]"));
        // The pending toast is the only one across the three calls.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void adsOffHidesTheBuyButtonAndReportsPro() {
        MainActivity activity = start();
        // setAdFree(true) stores ad as true, hides the button, shows a toast and reports
        // has_pro=no_ad1.
        activity.setAdFree(true);
        assertTrue(prefs().getBoolean("ad", false));
        assertEquals(View.GONE, activity.findViewById(R.id.billingBTN).getVisibility());
        assertEquals("Реклама отключена", ShadowToast.getTextOfLatestToast());
        assertTrue(Logs.appMetrica().contains("profile [has_pro=no_ad1]"));
    }

    @Test
    public void deviceIdSendsTheProfile() {
        // Theme 0 is reported as dark_theme=true.
        prefs().edit().putInt("theme", 0).commit();
        start();
        // Idling the main looper runs work the start posted, after which the profile lines appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Logs.appMetrica().stream().anyMatch(m -> m.startsWith("profile id ")));
        assertTrue(Logs.appMetrica().contains("profile [appmetrica_notifications_enabled=true, pro=false, dark_theme=true]"));
    }
}
