/*
 * Runs the app's main screen: five section tiles, a light/dark theme switch, a rate button, a list
 * of saved lectures, and one in-app product ("no_ad1") that turns off ads. onCreate fills the
 * layout, builds AppSettings into themeManager, applies the stored theme (which also rebuilds the
 * saved list), wires every clickable view to a ClickListener and creates billingClient, whose
 * connection callback restores owned purchases. Pressing the buy button goes from ClickListener to
 * startPurchase, which queries the product and launches the billing flow; results come back
 * through d() into handlePurchases. handlePurchases then acknowledges the purchase or grants
 * ad-free through setAdFree and recreate(). themeManager, billingClient and themeMode are shared
 * by all these paths, and themeManager must be set before any of them runs.
 */
package ru.lanladex.biology

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.impl.ob.agt
import com.yandex.metrica.impl.ob.aif
import com.yandex.metrica.impl.ob.vp
import com.yandex.metrica.impl.ob.vq
import com.yandex.metrica.impl.ob.vt
import com.yandex.metrica.impl.ob.vu
import com.yandex.metrica.impl.ob.vv
import com.yandex.metrica.impl.ob.wb

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import h.b.a.a.a0
import h.b.a.a.c
import h.b.a.a.d
import h.b.a.a.d0
import h.b.a.a.e0
import h.b.a.a.e_2
import h.b.a.a.f_2
import h.b.a.a.h_2
import h.b.a.a.i_2
import h.b.a.a.m_2
import h.b.a.a.r
import h.b.a.a.t
import h.b.a.a.w
import h.b.a.a.z

import app.ads.AppSettings
import app.ads.BillingListener
import app.ads.DeviceIdListener
import app.ads.DeviceIdReceiver
import app.ads.LoadOtherAppsAction
import app.ads.OtherAppsFetcher
import app.async.AsyncHelper

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedList
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import kotlin.math.roundToInt

/**
 * Purchase results reach this activity through the overridden d(), and the AppMetrica device id
 * reaches it through onDeviceIdLoaded.
 */
class MainActivity : DeviceIdReceiver(), h_2 {
    /**
     * Assigned only in onCreate, and every other method reads it, so none may run before onCreate;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var themeManager: AppSettings
    /**
     * Null until onCreate; ClickListener type 7 replaces it with a new client when the current
     * one's a() is false. The many !! reads throw if it is still null.
     */
    public var billingClient: c? = null
    /**
     * handlePurchases passes this, with each purchase's a and b fields, to h.d.a.e.a.s0; a false
     * result or an IOException makes that purchase count as invalid.
     */
    val publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkaIBhWDqQtjmDf8CaorQLjMYZkBW7iSQ6z3XlK/RcEBx0j0N8ozT4+Qd6r1oXi52QSwX+r2vzlLhhhH2IxstDGkMITQZZXDjfQe1cW77wOHHC3u0XttYFjPNozZGzm8PrnSr2vP65h+dWA/n+2HSjHGB+z5MbmZv8ySw5AjGKV1+aJd2MBtJfGA26XQ07fBoi5ZkAtPg3lZ7Hv5lU1aPiExIv+a1NKihY9bBRjWi7PUwxzdJVKR0O+6nicXLxGISia9v1WcoBagKo0ZfM+S9gmpT8/uMz2PThrjufQFA96FnqK4UwfGFYFSGGHB+cCpF5PfL63J4X5iaVNdvtiQQNwIDAQAB"
    /**
     * The only product queried and matched. setAdFree reports the same text as a literal
     * ("no_ad1"), so both places must change together.
     */
    val skuId = "no_ad1"
    /**
     * 1 means the light palette and anything else the dark one. applyTheme writes it and
     * refreshSavedList reads it for the text colour; it stays 1 until applyTheme first runs.
     */
    public var themeMode = 1
    /**
     * Shared by every acknowledgement started in handlePurchases. Only result code 0 grants
     * ad-free and rebuilds the activity; any other code leaves the buy button as it was.
     */
    var acknowledgeListener: h.b.a.a.b = object : h.b.a.a.b {
        override fun a(billingResult: h.b.a.a.g_2) {
            if (billingResult.a == 0) {
                this@MainActivity.setAdFree(true)
                this@MainActivity.recreate()
            }
        }
    }

    companion object {
        /**
         * Lets the nested ClickListener reach themeManager through the activity it holds.
         */
        fun getThemeManager(activity: MainActivity): AppSettings {
            return activity.themeManager
        }

    }

	/**
	 * Needs a non-null billingClient. The product list holds only skuId, and the item type is
	 * fixed to "inapp". The nested listener receives the query result and launches the purchase
	 * screen for the first returned item.
	 */
	fun startPurchase() {
        val arrayList = ArrayList<String>()
        arrayList.add(this.skuId)
        val client = this.billingClient!!
        val listener = object : i_2 {

            // Code 0 with a non-empty list starts the flow; code 0 with a null or empty list does
            // nothing; any other code shows the error toast.
            override fun a(billingResult: h.b.a.a.g_2, skuDetailsList: List<SkuDetails>?) {
                if (billingResult.a == 0) {
                    if (skuDetailsList != null && skuDetailsList.size > 0) {
                        // Only the first returned item is bought, so detailsList always holds
                        // exactly one element.
                        val skuDetails = skuDetailsList[0]
                        val detailsList = ArrayList<SkuDetails>()
                        detailsList.add(skuDetails)
                        // Validates the items before the flow params are built
                        if (detailsList.isEmpty()) {
                            throw IllegalArgumentException("SkuDetails must be provided.")
                        }
                        for (index in 0 until detailsList.size) {
                            if (detailsList[index] == null) {
                                throw IllegalArgumentException("SKU cannot be null.")
                            }
                        }
                        // The type and package-name checks run only for two or more items, so with
                        // the single item here they are skipped.
                        if (detailsList.size > 1) {
                            val first = detailsList[0]
                            val type = first.b()
                            for (index in 0 until detailsList.size) {
                                if (!type.equals(detailsList[index].b())) {
                                    throw IllegalArgumentException("SKUs should have the same type.")
                                }
                            }
                            val packageName = first.c()
                            for (index in 0 until detailsList.size) {
                                if (!packageName.equals(detailsList[index].c())) {
                                    throw IllegalArgumentException("All SKUs must have the same package name.")
                                }
                            }
                        }
                        // a records whether the item has a package name (from c()). The other
                        // fields are cleared: no account or profile id, no replaced product,
                        // proration 0 and h false.
                        val flowParams = f_2()
                        flowParams.a = !detailsList[0].c().isEmpty()
                        flowParams.b = null
                        flowParams.e = null
                        flowParams.c = null
                        flowParams.d = null
                        flowParams.f = 0
                        flowParams.g = detailsList
                        flowParams.h = false

                        // Launches the billing flow for the selected item
                        val activity = this@MainActivity
                        // Re-reads the field rather than reusing the captured client, so a client
                        // created in the meantime by ClickListener is the one used.
                        val activeClient = activity.billingClient!!
                        val d1 = activeClient as d
                        // Each refusal below passes an r result and a null list to d1.d.b.a_5.d
                        // instead of throwing.
                        if (!d1.a()) {
                            d1.d.b.a_5.d(r.l, null)
                        } else {
                            val skus = ArrayList<SkuDetails>()
                            skus.addAll(flowParams.g)
                            val firstDetails = skus[0]
                            val skuType = firstDetails.b()
                            // Only matters when the first item's b() type is "subs"; with "inapp"
                            // this check is passed.
                            if (skuType == "subs" && !d1.i) {
                                h.d.a.d.c.e.a.b("BillingClient", "Current client doesn't support subscriptions.")
                                d1.d.b.a_5.d(r.n, null)
                            } else {
                                // flowParams.c was set to null above, so this update branch is not
                                // taken on this path.
                                val oldSku = flowParams.c
                                if (oldSku != null && !d1.j) {
                                    h.d.a.d.c.e.a.b("BillingClient",
                                        "Current client doesn't support subscriptions update.")
                                    d1.d.b.a_5.d(r.o, null)
                                } else if (!(!flowParams.h && flowParams.b == null && flowParams.e == null
                                            && flowParams.f == 0 && !flowParams.a) && !d1.l) {
                                    h.d.a.d.c.e.a.b("BillingClient",
                                        "Current client doesn't support extra params for buy intent.")
                                    d1.d.b.a_5.d(r.g, null)
                                } else if (skus.size <= 1 || d1.o) {
                                    // Joins each item's toString with ", "; the result is used
                                    // only in log lines.
                                    var skuString = ""
                                    for (index in 0 until skus.size) {
                                        skuString += skus[index]
                                        if (index < skus.size - 1) {
                                            skuString += ", "
                                        }
                                    }
                                    h.d.a.d.c.e.a.a("BillingClient",
                                        "Constructing buy intent for " + skuString + ", item type: " + skuType)
                                    // A return@buyIntent value becomes result and is delivered at
                                    // the end. The bare return statements leave the listener's a()
                                    // entirely, so on success or on a non-zero response code
                                    // nothing is delivered at the end.
                                    val result: h.b.a.a.g_2 = run buyIntent@{
                                        val callable: Callable<*>
                                        // d1.l chooses between building a request bundle for d0
                                        // and the older e0 or j_2 callables that take no bundle.
                                        if (d1.l) {
                                            // Request bundle for the buy intent
                                            val acknowledgeSupported = d1.m
                                            val pendingPurchasesEnabled = d1.q
                                            val libraryVersion = d1.b
                                            val bundle = Bundle()
                                            bundle.putString("playBillingLibraryVersion", libraryVersion)
                                            val prorationMode = flowParams.f
                                            // Proration 0 is left out of the bundle; flowParams.f
                                            // was set to 0 above.
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode)
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                bundle.putString("accountId", flowParams.b)
                                            }
                                            if (!TextUtils.isEmpty(flowParams.e)) {
                                                bundle.putString("obfuscatedProfileId", flowParams.e)
                                            }
                                            if (flowParams.h) {
                                                bundle.putBoolean("vr", true)
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                bundle.putStringArrayList("skusToReplace",
                                                    ArrayList(Arrays.asList(flowParams.c)))
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d)) {
                                                bundle.putString("oldSkuPurchaseToken", flowParams.d)
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null)
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsSessionData", null)
                                            }
                                            // Pending purchases are enabled only when both d1.m
                                            // and d1.q are true.
                                            if (acknowledgeSupported && pendingPurchasesEnabled) {
                                                bundle.putBoolean("enablePendingPurchases", true)
                                            }
                                            val skuDetailsTokens = ArrayList<String>()
                                            val offerIdTokens = ArrayList<String>()
                                            val offerIds = ArrayList<String>()
                                            val offerTypes = ArrayList<Int>()
                                            var hasOfferIdTokens = false
                                            var hasOfferIds = false
                                            var hasOfferTypes = false
                                            // The three offer lists get one entry per item, even
                                            // an empty one, so their indexes match skus. The has*
                                            // flags record whether any entry is non-empty.
                                            for (index in 0 until skus.size) {
                                                val details = skus[index]
                                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"))
                                                }
                                                val originalJson = details.a
                                                var offerIdToken = ""
                                                // Parses the item's raw JSON (a) again; malformed
                                                // JSON leaves offerIdToken as "".
                                                try {
                                                    offerIdToken = JSONObject(originalJson).optString("offer_id_token")
                                                } catch (e: JSONException) {
                                                    // keeps the empty token
                                                }
                                                val offerId = details.b.optString("offer_id")
                                                val offerType = details.b.optInt("offer_type")
                                                offerIdTokens.add(offerIdToken)
                                                hasOfferIdTokens = hasOfferIdTokens or !TextUtils.isEmpty(offerIdToken)
                                                offerIds.add(offerId)
                                                hasOfferIds = hasOfferIds or !TextUtils.isEmpty(offerId)
                                                offerTypes.add(offerType)
                                                hasOfferTypes = hasOfferTypes or (offerType != 0)
                                            }
                                            // Only non-empty tokens are added, so this list can be
                                            // shorter than skus; it is sent only if it has at
                                            // least one entry.
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                            }
                                            // Any offer id token needs d1.o; without it, r.h is
                                            // delivered and no purchase screen opens.
                                            if (hasOfferIdTokens) {
                                                if (!d1.o) {
                                                    return@buyIntent r.h
                                                }
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                            }
                                            if (hasOfferIds) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                                            }
                                            if (hasOfferTypes) {
                                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                                            }
                                            // Recorded because the API choice below needs a
                                            // package name for level 15.
                                            val hasPackageName: Boolean
                                            if (!TextUtils.isEmpty(firstDetails.c())) {
                                                bundle.putString("skuPackageName", firstDetails.c())
                                                hasPackageName = true
                                            } else {
                                                hasPackageName = false
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null)
                                            }
                                            // Items after the first are sent by their a() id; the
                                            // first item travels separately as firstDetails.
                                            if (skus.size > 1) {
                                                val additionalSkus = ArrayList<String>(skus.size - 1)
                                                for (index in 1 until skus.size) {
                                                    additionalSkus.add(skus[index].a())
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                            }
                                            // The launching intent may carry a PROXY_PACKAGE
                                            // extra. Its installed versionName is added to the
                                            // bundle, or "package not found" when the package
                                            // manager has no entry for it.
                                            if (!TextUtils.isEmpty(activity.intent.getStringExtra("PROXY_PACKAGE"))) {
                                                val proxyPackage = activity.intent.getStringExtra("PROXY_PACKAGE")
                                                bundle.putString("proxyPackage", proxyPackage)
                                                try {
                                                    bundle.putString("proxyPackageVersion",
                                                        d1.e.packageManager.getPackageInfo(proxyPackage, 0).versionName)
                                                } catch (e: PackageManager.NameNotFoundException) {
                                                    bundle.putString("proxyPackageVersion", "package not found")
                                                }
                                            }
                                            // Checked in order: d1.p with a package name gives 15,
                                            // otherwise d1.m gives 9, otherwise h gives 7, else 6.
                                            // Example: p false and m true gives 9 whatever the
                                            // package name. h is false here, so 7 is not reached.
                                            val apiVersion = if (d1.p && hasPackageName) 15
                                                else if (d1.m) 9
                                                else if (flowParams.h) 7
                                                else 6
                                            callable = d0(d1, apiVersion, firstDetails, skuType, flowParams, bundle)
                                        } else {
                                            // oldSku is null on this path, so j_2 is the callable
                                            // built.
                                            callable = if (oldSku != null) e0(d1, flowParams, firstDetails)
                                                else h.b.a.a.j_2(d1, firstDetails, skuType)
                                        }
                                        // The same 5000 ms is passed to d1.f and used for get, so
                                        // get blocks the thread running this callback for up to
                                        // five seconds.
                                        val future = d1.f(callable, 5000L, null)
                                        try {
                                            val buyBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                            val responseCode = h.d.a.d.c.e.a.d(buyBundle, "BillingClient")
                                            val debugMessage = h.d.a.d.c.e.a.e(buyBundle, "BillingClient")
                                            if (responseCode != 0) {
                                                h.d.a.d.c.e.a.b("BillingClient",
                                                    "Unable to buy item, Error response code: " + responseCode)
                                                val errorResult = h.b.a.a.g_2()
                                                errorResult.a = responseCode
                                                errorResult.b = debugMessage
                                                d1.d.b.a_5.d(errorResult, null)
                                                return
                                            }
                                            // The PendingIntent stored under "BUY_INTENT" is
                                            // forwarded to ProxyBillingActivity. If buyBundle is
                                            // null while the code read is 0, the !! throws inside
                                            // the try and the catch below turns it into r.l.
                                            val intent = Intent(activity, ProxyBillingActivity::class.java)
                                            intent.putExtra("BUY_INTENT",
                                                buyBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                            activity.startActivity(intent)
                                        } catch (e: Exception) {
                                            // A timeout or cancellation maps to r.m; any other
                                            // exception maps to r.l. Either value is then
                                            // delivered after the run block.
                                            if (e is TimeoutException || e is CancellationException) {
                                                h.d.a.d.c.e.a.b("BillingClient",
                                                    "Time out while launching billing flow: ; for sku: " + skuString
                                                            + "; try to reconnect")
                                                return@buyIntent r.m
                                            }
                                            h.d.a.d.c.e.a.b("BillingClient",
                                                "Exception while launching billing flow: ; for sku: " + skuString
                                                        + "; try to reconnect")
                                            return@buyIntent r.l
                                        }
                                        return
                                    }
                                    d1.d.b.a_5.d(result, null)
                                } else {
                                    h.d.a.d.c.e.a.b("BillingClient",
                                        "Current client doesn't support multi-item purchases.")
                                    d1.d.b.a_5.d(r.p, null)
                                }
                            }
                        }
                    }
                } else {
                    // Shown for any non-zero query code, with the result's b text appended.
                    Toast.makeText(
                        this@MainActivity.getApplicationContext(),
                        " Error " + billingResult.b,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Queries the details of the in-app item
        val d1 = client as d
        // The query outcome is handed to the same listener, so failures reach the toast path
        // above.
        val result: h.b.a.a.g_2
        if (!d1.a()) {
            result = r.l
        } else if (TextUtils.isEmpty("inapp")) {
            h.d.a.d.c.e.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
            result = r.f
        } else {
            // Each id is wrapped in t; an empty id throws IllegalArgumentException before anything
            // is sent.
            val skuList = ArrayList<t>()
            for (sku in arrayList) {
                if (TextUtils.isEmpty(sku)) {
                    throw IllegalArgumentException("SKU must be set.")
                }
                skuList.add(t(sku))
            }
            // A non-null return from d1.f ends startPurchase without calling the listener here. On
            // null, d1.d() is passed with a null list: code 0 then does nothing, and any other
            // code shows the toast.
            if (d1.f(m_2(d1, "inapp", skuList, listener), 30000L, w(listener)) != null) {
                return
            }
            result = d1.d()
        }
        listener.a(result, null)
    }

    /**
     * adFree true means the purchase is owned: stores adFree under "ad", hides the buy button and
     * reports has_pro as the product id; false reports "none" and shows the button. The toast
     * appears only for true.
     */
    public fun setAdFree(adFree: Boolean) {
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background.
        val edit = themeManager.getPreferences().edit()
        edit.putBoolean("ad", adFree)
        edit.apply()
        // Null-checked because findViewById may find no such view.
        val textView = this.findViewById<TextView>(R.id.billingBTN)
        if (textView != null) {
            textView.setVisibility(if (adFree) View.GONE else View.VISIBLE)
        }
        // Builds a profile update with the single has_pro attribute and sends it with a null
        // second argument.
        val profileBuilder = com.yandex.metrica.r.b.b_2()
        val attribute: com.yandex.metrica.r.a
        val value: String
        if (adFree) {
            attribute = h.d.a.e.a.y("has_pro")
            value = "no_ad1"
        } else {
            attribute = h.d.a.e.a.y("has_pro")
            value = "none"
        }
        profileBuilder.a.add(attribute.a(value))
        com.yandex.metrica.YandexMetrica.reportUserProfile(
            com.yandex.metrica.r.b(
                profileBuilder.a,
                null
            )
        )
        if (adFree) {
            Toast.makeText(applicationContext, "Реклама отключена", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Code 0 with a list is treated as a new purchase (isRestored false), so a "buy" event can be
     * sent. Code 7 reads the stored "inapp" purchases from billingClient and handles them the same
     * way. Every other code, including a null list with code 0, is ignored.
     */
    override fun d(billingResult: h.b.a.a.g_2, list: List<Purchase>?) {
        val i = billingResult.a
        if (i == 0 && list != null) {
            this.handlePurchases(list, false)
        } else if (i == 7) {
            val purchases = this.billingClient!!.b("inapp").a
            if (purchases != null) this.handlePurchases(purchases, false)
        }
    }

    /**
     * Order matters: the layout must exist before findViewById, and themeManager must exist before
     * applyTheme, which also calls refreshSavedList on the layout's views.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.setContentView(R.layout.activity_main)

        this.themeManager = AppSettings(this.getApplication(), this)

        val theme = this.themeManager.getTheme()
        this.applyTheme(theme)

        // Each view's ClickListener index must match a branch of ClickListener.onClick.
        this.findViewById<View>(R.id.botanika).setOnClickListener(
            ClickListener(
                0,
                this
            )
        )
        this.findViewById<View>(R.id.anatomy).setOnClickListener(
            ClickListener(
                1,
                this
            )
        )
        this.findViewById<View>(R.id.organizm).setOnClickListener(
            ClickListener(
                2,
                this
            )
        )
        this.findViewById<View>(R.id.evolution).setOnClickListener(
            ClickListener(
                3,
                this
            )
        )
        this.findViewById<View>(R.id.other).setOnClickListener(ClickListener(4, this))
        // A click listener is used rather than a checked-change listener, so applyTheme setting
        // isChecked does not trigger the toggle again.
        this.findViewById<SwitchCompat>(R.id.theme)
            .setOnClickListener(ClickListener(5, this))
		this.findViewById<View>(R.id.rate).setOnClickListener(ClickListener(6, this))

        // The click handler is attached only when not ad-free. After a purchase, setAdFree hides
        // the button and recreate() rebuilds the screen through this check.
        val textView = findViewById<TextView>(R.id.billingBTN)
        if (!this.themeManager.isAdFree()) {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE)
            }
            if (textView != null) {
                textView.setOnClickListener(ClickListener(7, this))
            }
        } else if (textView != null) {
            textView.setVisibility(View.GONE)
        }
        // A new client is created on every onCreate, including after recreate().
        val client = d(null, this, this)
        this.billingClient = client
        client.c(object : e_2 {
            // On code 0, any stored "inapp" purchase is handled as restored, so no "buy" event is
            // sent. An empty or missing list calls setAdFree(false), which clears the stored flag
            // and reports has_pro "none". Non-zero codes change nothing.
            override fun b(billingResult: h.b.a.a.g_2) {
                if (billingResult.a == 0) {
                    val purchases = this@MainActivity.billingClient!!.b("inapp").a
                    if (purchases != null && purchases.size > 0) {
                        this@MainActivity.handlePurchases(purchases, true)
                    } else {
                        this@MainActivity.setAdFree(false)
                    }
                }
            }

            // Nothing reconnects here; ClickListener type 7 builds a new client when
            // billingClient.a() is false.
            override fun a() {
            }
        })

        AsyncHelper.runAsync(this, null, OtherAppsFetcher(this), 1)
        AsyncHelper.runAsync(this, null, LoadOtherAppsAction(this), 1)
        // Asks AppMetrica for its device id, with a DeviceIdListener built on this activity.
        com.yandex.metrica.YandexMetrica.requestAppMetricaDeviceID(DeviceIdListener(this))
    }

    /**
     * Sets deviceId as the AppMetrica profile id and reports three boolean attributes. dark_theme
     * is true only for theme ids of 0 or less, so getTheme() 1 gives false and 0 gives true.
     */
    override fun onDeviceIdLoaded(deviceId: String?) { //Отправка ИД Яндекс метрике
        val isAdFree = this.themeManager.isAdFree()
        val themeId = this.themeManager.getTheme()
        val arrayList = LinkedList<com.yandex.metrica.r.c<*>>()
        // Read when the id arrives, so it reflects the notification setting at that moment.
        val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val notificationsAttribute = vt(
            "appmetrica_notifications_enabled",
            aif<String>(),
            wb()
        )
        arrayList.add(
            com.yandex.metrica.r.c(
                vp(
                    notificationsAttribute.a(),
                    notificationsEnabled,
                    notificationsAttribute.c(),
                    vq(notificationsAttribute.b())
                )
            )
        )
        val proAttribute = vt(
            "pro",
            vu(),
            vv(agt(100))
        )
        arrayList.add(
            com.yandex.metrica.r.c(
                vp(
                    proAttribute.a(),
                    isAdFree,
                    proAttribute.c(),
                    vq(proAttribute.b())
                )
            )
        )
        val darkThemeAttribute = vt(
            "dark_theme",
            vu(),
            vv(agt(100))
        )
        arrayList.add(
            com.yandex.metrica.r.c(
                vp(
                    darkThemeAttribute.a(),
                    !(themeId > 0),
                    darkThemeAttribute.c(),
                    vq(darkThemeAttribute.b())
                )
            )
        )
        // The profile id is set before the three attributes are reported.
        com.yandex.metrica.YandexMetrica.setUserProfileID(deviceId)
        com.yandex.metrica.YandexMetrica.reportUserProfile(
            com.yandex.metrica.r.b(
                arrayList,
                null
            )
        )
    }

    /**
     * "saved" holds a JSON array of indexes into R.array.list_of_themes. The list is rebuilt from
     * scratch on each call, which is why onResume and applyTheme both call it.
     */
    fun refreshSavedList() {
        val savedList: JSONArray
        // Перестраиваем список лекций, которые были однажды добавлены в избранное.
        val settings = getSharedPreferences("mysettings", MODE_PRIVATE)
        // A missing key gives an empty list. A stored value that is not a JSON array makes the
        // JSONArray constructor throw JSONException.
        if (settings.contains("saved")) {
            savedList = JSONArray(settings.getString("saved", ""))
        } else {
            savedList = JSONArray()
        }
        val noItemsMessage = findViewById<TextView>(R.id.saved_empty_txt)
        val listContainer = findViewById<LinearLayout>(R.id.saved_list)
        // Clears views from the previous call so entries are not duplicated.
        listContainer.removeAllViews()

        // Если нет избранных лекций, ставим текст об этом.
        if (savedList.length() == 0) {
            noItemsMessage.visibility = View.VISIBLE
        } else {
            noItemsMessage.visibility = View.GONE

            // Обходим все избранные лекции и генерируем для них "кнопки" для открытия лекций.
            val themes = resources.getStringArray(R.array.list_of_themes)
            for (i in 0 until savedList.length()) {

                // Создаем "кнопку"
                val textView = TextView(this)
                // dp-to-pixel conversion with rounding. Example: density 2.0 gives 7*2+0.5 = 14.5,
                // rounded to 15 px at the sides, and 5*2+0.5 = 10.5, rounded to 11 px at the top
                // and bottom.
                val scale = textView.resources.displayMetrics.density
                val btnIconPadding = (7 * scale + 0.5f)
                val btnPadding = (5 * scale + 0.5f)
                // An index outside list_of_themes throws ArrayIndexOutOfBoundsException.
                textView.text = themes[savedList.getInt(i)]
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.h3))
                textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.setPadding(
                    (btnIconPadding).roundToInt(),
                    (btnPadding).roundToInt(), (btnIconPadding).roundToInt(), (btnPadding).roundToInt())
                // Uses themeMode, so applyTheme must set it before calling this method, as it
                // does.
                if (themeMode == 1) textView.setTextColor(textView.resources.getColor(R.color.light_textcolor)) else textView.setTextColor(
                    textView.resources.getColor(R.color.dark_textcolor))
                listContainer.addView(textView)

                // Обработчик нажатия на "кнопку".
                textView.setOnClickListener { v ->
                    val intent = Intent(this@MainActivity, WVActivity::class.java)
                    intent.putExtra("file", savedList.getInt(i))
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Only purchases whose b() equals skuId are handled, by their a() state. 1 is verified and
     * then acknowledged or granted, 2 shows the pending toast, and 0 clears ad-free. Other states
     * and other products are skipped.
     */
    fun handlePurchases(purchases: List<Purchase>, isRestored: Boolean) {
        for (purchase in purchases) {
            if (skuId == purchase.b() && purchase.a() == 1) {
                var isVerified = false
                try {
                    // A false result or an IOException leaves isVerified false.
                    isVerified = h.d.a.e.a.s0(publicKey, purchase.a, purchase.b)
                } catch (ignored: IOException) {
                    // the purchase stays unverified
                }
                // Returns at once, so purchases later in the list are not looked at.
                if (!isVerified) {
                    Toast.makeText(applicationContext, "Error : Invalid Purchase", Toast.LENGTH_SHORT).show()
                    return
                }
                // A purchase JSON without "acknowledged" counts as acknowledged and goes straight
                // to granting.
                if (!purchase.c.optBoolean("acknowledged", true)) {
					val purchaseJson = purchase.c
					// Prefers "token" and falls back to "purchaseToken". A missing value becomes
					// "", which reaches the empty-token branch below and gives r.i.
					val purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
					if (purchaseToken == null)
						throw IllegalArgumentException("Purchase token must be set")

					val acknowledgeParams = h.b.a.a.a()
					acknowledgeParams.a = purchaseToken
					val client = billingClient!!
					val listener = acknowledgeListener
					// Acknowledges the purchase
					val d1 = client as d
					val result: h.b.a.a.g_2
					// Refusals produce an r result passed to acknowledgeListener, which acts only
					// on code 0.
					if (!d1.a()) {
						result = r.l
					} else if (TextUtils.isEmpty(acknowledgeParams.a)) {
						h.d.a.d.c.e.a.b("BillingClient", "Please provide a valid purchase token.")
						result = r.i
					} else if (!d1.m) {
						result = r.b
					} else {
						// A non-null return moves on to the next purchase without calling the
						// listener here; null falls through and passes d1.d() to it.
						if (d1.f(z(d1, acknowledgeParams, listener), 30000L, a0(listener)) != null) {
							continue
						}
						result = d1.d()
					}
					listener.a(result)
                } else {

                    // grant access to the user
                    if (!themeManager.isAdFree()) {
                        if (!isRestored) {
                            val eventJSON = JSONObject().put("sku_id", skuId)
                            com.yandex.metrica.YandexMetrica.reportEvent("buy", eventJSON.toString())
                            com.yandex.metrica.YandexMetrica.sendEventsBuffer()
                        }
                        setAdFree(true)
                        recreate()
                    }
                }
            } else if (skuId == purchase.b() && purchase.a() == 2) {
                // Make sure to show purchase as Pending to User and Wait for Purchase to complete.
                Toast.makeText(applicationContext, "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT)
                    .show()
            } else if (skuId == purchase.b() && purchase.a() == 0) {
                // purchase.UNSPECIFIED_STATE
                setAdFree(false)
            }
        }
    }

    /**
     * Uses the system display density and truncates. Example: 10 at density 2.75 gives 27.5,
     * truncated to 27.
     */
    fun dpToPx(i: Int): Int {
        return (i * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * ListActivity receives the section key under "razdel" and its display caption under
     * "razdel_caption".
     */
    fun openSection(section: String, caption: String?) {
        val i = Intent(this, ListActivity::class.java)
        i.putExtra("razdel", section)
        i.putExtra("razdel_caption", caption)
        startActivity(i)
    }

    /**
     * themeId 1 selects the light palette and every other value the dark one. Every id in the
     * arrays below must be in activity_main, because the views are used without a null check.
     */
    fun applyTheme(themeId: Int) {
        //Здесь можно перекрашивать тему GUI, вешать определённые фоны или выполнить ещё что-либо полезное.
        val labelIds = intArrayOf(
            R.id.lessons,
            R.id.settings,
            R.id.theme,
            R.id.saved_txt,
            R.id.rate
        )
        val captionIds = intArrayOf(
            R.id.textView1,
            R.id.textView7,
            R.id.textView9,
            R.id.textView10,
            R.id.textView11,
            R.id.botanika_txt,
            R.id.anatomy_txt,
            R.id.organizm_txt,
            R.id.evolution_txt,
            R.id.other_txt
        )
        val imageIds = intArrayOf(
            R.id.theory_img1,
            R.id.theory_img2,
            R.id.theory_img3,
            R.id.theory_img4
        )
        val sectionIds = intArrayOf(
            R.id.botanika,
            R.id.anatomy,
            R.id.organizm,
            R.id.evolution,
            R.id.other
        )
        val backgroundIds = intArrayOf(R.id.view1)
        val emptyTextIds = intArrayOf(R.id.saved_empty_txt)
        // Set first so that refreshSavedList, called at the end, colours the saved entries to
        // match.
        themeMode = themeId
        if (themeId == 1) {
            val buyProButton = findViewById<TextView>(R.id.billingBTN)
            TextViewCompat.setTextAppearance(buyProButton, R.style.BuyProBtn)
            val theme = findViewById<SwitchCompat>(R.id.theme)
            // The switch is unchecked in light mode and checked in dark mode.
            theme.isChecked = false
            // In light mode each section gets its own background, br1 to br5; the dark branch
            // gives all five br_dark.
            findViewById<View>(R.id.botanika).setBackgroundResource(R.drawable.br1)
            findViewById<View>(R.id.anatomy).setBackgroundResource(R.drawable.br2)
            findViewById<View>(R.id.organizm).setBackgroundResource(R.drawable.br3)
            findViewById<View>(R.id.evolution).setBackgroundResource(R.drawable.br4)
            findViewById<View>(R.id.other).setBackgroundResource(R.drawable.br5)
            for (imageId in imageIds) {
                val img = findViewById<ImageView>(imageId)
                // Both branches set book_dark on the four images.
                img.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.book_dark
                    )
                )
            }
            for (i in emptyTextIds.indices) {
                val t = findViewById<TextView>(emptyTextIds[i])
                t.setTextColor(resources.getColor(R.color.light_textcolor_unselected))
            }
            for (i1 in labelIds.indices) {
                val t = findViewById<TextView>(labelIds[i1])
                t.setTextColor(resources.getColor(R.color.light_textcolor))
            }
            for (i2 in captionIds.indices) {
                val t = findViewById<TextView>(captionIds[i2])
                t.setTextColor(resources.getColor(R.color.light_white))
            }
            for (i3 in backgroundIds.indices) {
                val v = findViewById<View>(backgroundIds[i3])
                v.setBackgroundResource(R.drawable.br_light_bckgrnd)
            }
        } else {
            val buyProButton = findViewById<TextView>(R.id.billingBTN)
            TextViewCompat.setTextAppearance(buyProButton, R.style.BuyProDarkBtn)
            val theme = findViewById<SwitchCompat>(R.id.theme)
            theme.isChecked = true
            for (element in sectionIds) {
                val v = findViewById<View>(element)
                v.setBackgroundResource(R.drawable.br_dark)
            }
            for (imageId in imageIds) {
                val img = findViewById<ImageView>(imageId)
                img.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.book_dark
                    )
                )
            }
            for (i6 in emptyTextIds.indices) {
                val t = findViewById<TextView>(emptyTextIds[i6])
                t.setTextColor(resources.getColor(R.color.dark_textcolor_unselected))
            }
            for (i7 in labelIds.indices) {
                val t = findViewById<TextView>(labelIds[i7])
                t.setTextColor(resources.getColor(R.color.dark_textcolor))
            }
            for (i8 in captionIds.indices) {
                val t = findViewById<TextView>(captionIds[i8])
                t.setTextColor(resources.getColor(R.color.dark_textcolor))
            }
            for (i9 in backgroundIds.indices) {
                val v = findViewById<View>(backgroundIds[i9])
                v.setBackgroundResource(R.drawable.br_blck_bckgrnd)
            }
        }
        // Rebuilds the saved list so its text colour follows the new themeMode.
        refreshSavedList()
    }

    override fun onResume() {
        // Rebuilt on every resume, so changes to the "saved" preference made while the activity
        // was in the background show up.
        this.refreshSavedList()
        super.onResume()
    }

    /**
     * clickType selects the action: 0 to 4 open a section, 5 toggles the theme, 6 opens the
     * store page and 7 starts the purchase.
     */
    private class ClickListener(
        val clickType: Int,
        private val mainAct: MainActivity
    ) : View.OnClickListener {
        public override fun onClick(v: View?) {
            when (clickType) {
                0 -> mainAct.openSection("botanika", "Ботаника")
                1 -> mainAct.openSection("anatomy", "Анатомия человека")
                2 -> mainAct.openSection("organizm", "Внутренняя среда организма")
                3 -> mainAct.openSection("evolution", "Эволюция")
                4 -> mainAct.openSection("other", "Другое")
                5 -> {
                    val themeVal: Int
                    // Toggles the stored theme: 0 calls setTheme(true) and applies 1; any other
                    // value calls setTheme(false) and applies 0. The value passed to applyTheme is
                    // chosen here and not re-read from themeManager.
                    themeVal = if (getThemeManager(mainAct).getTheme() == 0) {
                        getThemeManager(mainAct).setTheme(true)
                        1
                    } else {
                        getThemeManager(mainAct).setTheme(false)
                        0
                    }
                    mainAct.applyTheme(themeVal)
                }
				6 -> mainAct.rateApp()
                7 -> {
                    // The press is reported before the client state is checked, so it is counted
                    // even when no purchase starts.
                    val eventJSON = JSONObject().put("skuID", mainAct.skuId)
                    com.yandex.metrica.YandexMetrica.reportEvent("BuyProBtnPressed",
                            eventJSON.toString())
                    // When billingClient.a() is false, a new client is created and connected with
                    // BillingListener; this press does not call startPurchase itself.
                    if (mainAct.billingClient!!.a()) {
                        mainAct.startPurchase()
                    } else {
                        val bc = d(null, mainAct, mainAct)
                        mainAct.billingClient = bc
                        bc.c(BillingListener(mainAct))
                    }
                }
            }
        }

    }

	private fun rateApp() {
		// Opens the store app's page for this package first; if no activity handles the market
		// link, the web page for the same package is opened instead.
		val uri = Uri.parse("market://details?id=" + packageName)
		val goToMarket = Intent(Intent.ACTION_VIEW, uri)
		try {
			startActivity(goToMarket)
		} catch (e: ActivityNotFoundException) {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
							"http://play.google.com/store/apps/details?id=" + packageName)))
		}
	}

}
