/*
 * Shows one section's topic titles as a themed, searchable list. onCreate reads the theme and the
 * ad flag from the "mysettings" preferences. It then picks a fixed range of indices into the
 * list_of_themes string array from the "razdel" extra and renders them through showThemes. The
 * search listener redraws a filtered subset of those same indices on every text change. Tapping a
 * title opens WVActivity with that index as the "file" extra.
 */
package ru.lanladex.biology

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.ads.AdManager
import app.ads.DeviceIdReceiver
import kotlin.math.roundToInt

class ListActivity: DeviceIdReceiver() {
    /**
     * Indices into list_of_themes for the current section. They are filled once in onCreate and
     * are what an empty search falls back to.
     */
    var themeIds = arrayOf<Int>()
    /**
     * 1 means light and any other stored value means dark. It defaults to 1 when the "theme" key
     * is absent.
     */
    var currentTheme = 1
    /**
     * Set only when ads are shown, so reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ad: AdManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)

        val sharedPreferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        //задаём тему при помощи параметра в SharedPreferences - фон, иконки, текст
        //по умолчанию тема светлая
        currentTheme = if(sharedPreferences.contains("theme")) sharedPreferences.getInt("theme", 0) else 1
        val backgrounds = intArrayOf(R.id.bckgrnd)
        val textsToFillWithColors = intArrayOf(R.id.razdel_caption)
        if(currentTheme == 1){
            for(i in backgrounds.indices)
                findViewById<LinearLayout>(backgrounds[i]).setBackgroundResource(R.drawable.br_light_bckgrnd)
            for(i in textsToFillWithColors.indices)
                findViewById<TextView>(textsToFillWithColors[i]).setTextColor(resources.getColor(R.color.light_textcolor))
        }
        else{
            for(i in backgrounds.indices)
                findViewById<LinearLayout>(backgrounds[i]).setBackgroundResource(R.drawable.br_blck_bckgrnd)
            for(i in textsToFillWithColors.indices)
                findViewById<TextView>(textsToFillWithColors[i]).setTextColor(resources.getColor(R.color.dark_textcolor))
        }
        findViewById<TextView>(R.id.razdel_caption).text = intent.getStringExtra("razdel_caption")

        //добавление всех нужных номеров тем (индексы в массиве list_of_themes) в зависимости от выбранного раздела
        val razdel = intent.getStringExtra("razdel")
        // Each section maps to a contiguous range, for example "anatomy" gives 13..23, which is
        // eleven titles. A missing or unknown value falls to 37..46, so list_of_themes needs at
        // least 47 entries.
        when (razdel) {
            "botanika" -> for (i in 0..12) themeIds += i
            "anatomy" -> for (i in 13..23) themeIds += i
            "organizm" -> for (i in 24..29) themeIds +=i
            "evolution" -> for (i in 30..36) themeIds += i
            else -> for (i in 37..46) themeIds += i
        }
        showThemes(themeIds)

        // A stored "ad" value of true turns ads off, and an absent key shows them.
        val showAds = if(sharedPreferences.contains("ad")) !sharedPreferences.getBoolean("ad", false) else true
        if(showAds){
            ad = AdManager(this, currentTheme)
            val activityLayout = findViewById<RelativeLayout>(R.id.activityLayout)
            ad.showBanner(activityLayout)
        }

        var searchView = findViewById<SearchView>(R.id.searchView)
        searchView.setIconifiedByDefault(false)
        searchView.isFocusable = false
        searchView.queryHint = getString(R.string.search)

        //цвета поля поиска и иконка лупы в зависимости от темы
        if(currentTheme == 0){
            val searchTextView: EditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text)
            searchTextView.setTextColor(resources.getColor(R.color.dark_textcolor))
            searchTextView.setHintTextColor(resources.getColor(R.color.dark_textcolor_unselected))
            searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon).setImageResource(R.drawable.ic_search_white_24dp)
        }
        else
            searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon).setImageResource(R.drawable.ic_search_black_24dp)

        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener{
            override fun onQueryTextChange(query: String?): Boolean {
                if(query == null) showThemes(themeIds)
                else{
                    // Matching is a case-insensitive substring test after trimming. For example, "
                    // Cell " becomes "cell" and matches any title containing it, while a query of
                    // only spaces shows the full section again.
                    val queryTrimmedLowerCase = query.trim().toLowerCase()
                    if(queryTrimmedLowerCase == "")
                        showThemes(themeIds)
                    else{
                        val allThemesList: Array<String> = resources.getStringArray(R.array.list_of_themes)
                        var executeAgainst = arrayOf<Int>()
                        // Filtering walks themeIds, so results stay inside the current section and
                        // keep their original order.
                        for (i in themeIds)
                            if(allThemesList[i].toLowerCase().indexOf(queryTrimmedLowerCase) >= 0) executeAgainst += i
                        showThemes(executeAgainst)
                    }
                }
                return true
            }
            // Submitting adds nothing, because the list is already filtered on each change.
            override fun onQueryTextSubmit(query: String?): Boolean = true
        })
    }

    /**
     * Rebuilds the whole list from scratch on every call, so the same method serves both the full
     * and the filtered views.
     */
    fun showThemes(list_of_themes: Array<Int>){
        val themesname = resources.getStringArray(R.array.list_of_themes)
        val linearlayout = findViewById<LinearLayout>(R.id.linearlayout)
        linearlayout.removeAllViewsInLayout()
        linearlayout.setPadding(0, 0, 0, 0)
        for(i in list_of_themes.indices){
            var btn = TextView(this)
            btn.text = themesname[list_of_themes[i]]

            val d: Float = btn.resources.displayMetrics.density

            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            btn.layoutParams = lp;

            val mlp: LinearLayout.LayoutParams = btn.layoutParams as LinearLayout.LayoutParams;
            // These margins are raw pixels, unlike the padding below, which is converted from dp.
            mlp.setMargins(0, 2, 0, 2);
            btn.layoutParams = mlp;

            // With a density of 2.0, the horizontal padding is 10*2+0.5=20.5, which rounds to 21
            // px, and the vertical padding is 15*2+0.5=30.5, which rounds to 31 px.
            btn.setPadding(
                (10 * d + 0.5f).roundToInt(),
                (15 * d + 0.5f).roundToInt(),
                (10 * d + 0.5f).roundToInt(),
                (15 * d + 0.5f).roundToInt()
            ) //dip in to pixels

            if(currentTheme == 1){
                btn.setBackgroundResource(R.drawable.br_light)
                btn.setTextColor(btn.resources.getColor(R.color.light_textcolor))
            }
            else{
                btn.setBackgroundResource(R.drawable.br_blck)
                btn.setTextColor(btn.resources.getColor(R.color.dark_textcolor))
            }
            linearlayout.addView(btn)
            btn.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View) {
                    // The index is read from the array this call rendered, so it matches the
                    // tapped title even when the list is filtered.
                    val file = list_of_themes[i]
                    val wvActivity = Intent(this@ListActivity, WVActivity::class.java)
                    wvActivity.putExtra("file", file)
                    startActivity(wvActivity)
                }
            })
        }
    }
    override fun onDestroy() {
        // The try also absorbs the case where ad was never initialized because ads were off.
        try{ ad.hideBanner() } catch (e: Exception){}
        super.onDestroy()
    }
}
