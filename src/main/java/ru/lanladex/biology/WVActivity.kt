/*
 * Shows one theory page from the app assets in a WebView, chosen by the integer "file" extra. It
 * lets the user toggle that page in a saved list, kept as JSON array text under "saved" in
 * "mysettings". The theme (1 light, otherwise dark) sets the backgrounds and the save button's
 * look, and it is also passed to the page as a "light" query parameter. Page views and save
 * toggles are reported to YandexMetrica. When ads are enabled, a banner is shown and an
 * interstitial is sometimes requested through AdManager's fields.
 */
package ru.lanladex.biology

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.metrica.YandexMetrica
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.InterstitialAd
import app.ads.AdManager
import app.ads.DeviceIdReceiver
import org.json.JSONArray
import org.json.JSONObject

class WVActivity: DeviceIdReceiver() {
    companion object {
        /**
         * Used when the intent has no "file" extra, which selects page a0.
         */
        @JvmField val defaultFile : Int = 0
    }
    var currentTheme = 1
    /**
     * Initialized only when ads are enabled, which is why onDestroy guards its use.
     */
    lateinit var ad: AdManager
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wv)
        var filesource = "file:///android_asset/"

        val sharedPreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        //задаём тему при помощи параметра в SharedPreferences - фон, иконки, текст
        currentTheme = if(sharedPreferences.contains("theme")) sharedPreferences.getInt("theme", 0) else 1
        // The WebView's own background is themed as well as the root layout's.
        val backgrounds = intArrayOf(R.id.activityLayout, R.id.webView1)
        if(currentTheme == 1){
            for(i in backgrounds.indices)
                findViewById<View>(backgrounds[i]).setBackgroundResource(R.drawable.br_light_bckgrnd)
        }
        else {
            for(i in backgrounds.indices)
                findViewById<View>(backgrounds[i]).setBackgroundResource(R.drawable.br_blck_bckgrnd)
        }

        //задаём кнопку сохранения темы
        val currentFile = intent.getIntExtra("file", defaultFile)
        // Stored entries come back as numbers and are compared with equals against the Int extra.
        val saved: JSONArray = if(sharedPreferences.contains("saved")) JSONArray(sharedPreferences.getString("saved", "")) else JSONArray()
        var currentFileIsInSaved = false
        for(i in 0 until saved.length()) {if(saved[i] == currentFile) {currentFileIsInSaved = true; break}}
        // Sets the button's initial state before any click.
        updateSaveButton(currentFileIsInSaved)

        //выводим теорию
        try{
            filesource += "a" + intent.getIntExtra("file", defaultFile).toString() + ".html?light=" + currentTheme.toString()
            val paramsJSON = JSONObject().put("file", "a" + intent.getIntExtra("file", defaultFile).toString()).toString()
            YandexMetrica.reportEvent("theory", paramsJSON)
        }
        catch (e: Exception){
            filesource += "error.html?light=" + currentTheme.toString()
        }
        val webview = findViewById<WebView>(R.id.webView1)
        // Allowed by the SetJavaScriptEnabled suppression on onCreate, so the loaded pages can run
        // scripts.
        webview.settings.javaScriptEnabled = true

        webview.loadUrl(filesource)

        //обработка нажатия на кнопку сохранения
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(object: View.OnClickListener{
            // Preferences are reread on every click, so repeated toggles in one visit see the
            // latest stored list.
            override fun onClick(v: View){
                val activity = this@WVActivity
                val sPref = activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE)
                val currentFile = activity.intent.getIntExtra("file", defaultFile)
                val saved: JSONArray = if(sPref.contains("saved")) JSONArray(sPref.getString("saved", "")) else JSONArray()
                var currentFileIsInSaved = false
                for(i in 0 until saved.length()) {if(saved[i] == currentFile) {currentFileIsInSaved = true; break}}
                var paramsJSON: String
                val paramsJSONName: String
                // Removing rebuilds the array without any occurrence of the file, keeping the
                // order of the rest.
                if(currentFileIsInSaved){
                    val updatedIndexArray = JSONArray()
                    if(sPref.contains("saved")) {
                        val storedArray = JSONArray(sPref.getString("saved", ""))
                        for(i in 0 until storedArray.length()){
                            if(storedArray[i] != currentFile) updatedIndexArray.put(storedArray[i])
                        }
                    }

                    val ed = sPref.edit()
                    ed.putString("saved", updatedIndexArray.toString())
                    // apply writes asynchronously, and the button icon is updated at once without
                    // waiting.
                    ed.apply()
                    activity.updateSaveButton(false)
                    paramsJSON = JSONObject().put("id", currentFile).toString()
                    paramsJSONName = "unsave_theory"
                }
                else{
                    // Adding appends only when the file is absent, for example [3,5] with file 7
                    // gives [3,5,7].
                    var updatedIndexArray = JSONArray()
                    if(sPref.contains("saved")){
                        updatedIndexArray = JSONArray(sPref.getString("saved", ""))
                        var dupl = false
                        for(i in 0 until updatedIndexArray.length()) { if(updatedIndexArray[i] == currentFile) {dupl= true; break }}
                        if(!dupl) updatedIndexArray.put(currentFile)
                    }
                    else updatedIndexArray.put(currentFile)
                    val ed = sPref.edit()
                    ed.putString("saved", updatedIndexArray.toString())
                    ed.apply()
                    activity.updateSaveButton(true)
                    paramsJSON = JSONObject().put("id", currentFile).toString()
                    paramsJSONName = "save_theory"

                }
                // Sends "save_theory" or "unsave_theory" with a payload such as {"id":7}.
                YandexMetrica.reportEvent(paramsJSONName, paramsJSON)
            }
        })
        val showAds = if(sharedPreferences.contains("ad")) !sharedPreferences.getBoolean("ad", false) else true
        if(showAds){
            ad = AdManager(this, currentTheme)
            val activityLayout = findViewById<RelativeLayout>(R.id.activityLayout)
            ad.showBanner(activityLayout)
            //полноэкранная реклама показывается примерно в каждом третьем случае
            if((0..10).random() <= 3) {
                ad.interstitialAd = InterstitialAd(ad.context).apply { setBlockId("YOUR_INTERSTITIAL_BLOCK_ID") }
                ad.fullscreenAdRequest = AdRequest.Builder().build()
                // The listener is attached before loadAd so that load events reach AdManager's
                // fullscreenListener.
                ad.interstitialAd?.setInterstitialEventListener(ad.fullscreenListener)
                ad.interstitialAd?.loadAd(ad.fullscreenAdRequest)
            }
        }
    }
    override fun onDestroy() {
        try{ ad.hideBanner() } catch (e: Exception){}
        super.onDestroy()
    }
    /**
     * The button tint contrasts with the theme, dark colour on light and light colour on dark. The
     * icon shows "saved" when saved, and otherwise a theme-specific save icon.
     */
    fun updateSaveButton(saved: Boolean){
        findViewById<FloatingActionButton>(R.id.fab).backgroundTintList = if(currentTheme == 1) resources.getColorStateList(R.color.dark_textcolor) else resources.getColorStateList(R.color.light_textcolor)
        findViewById<FloatingActionButton>(R.id.fab).setImageDrawable(
                if(saved) resources.getDrawable(R.drawable.saved) else if (currentTheme == 1) resources.getDrawable(R.drawable.save) else resources.getDrawable(R.drawable.save_white)
        )
    }
}
