/*
 * Lets the user choose among three UI languages and applies the choice across the app. initViews
 * marks the indicator that matches the current app locale and connects each language row to
 * applyLanguage. applyLanguage moves the selection, stores the tag through LocaleHelper, writes it
 * into the resources configuration with updateLocale, then recreates every activity in
 * DorvetorApp.activities so they reload their strings.
 */
package com.xc.vpn.free.dorvetor.views.activity

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseActivity
import app.util.setClickAction
import app.utils.LocaleHelper
import com.xc.vpn.free.dorvetor.DorvetorApp
import com.xc.vpn.free.dorvetor.R
import java.util.Locale

class LanguageSetActivity : BaseActivity() {
    private val choose_img1 by lazy { findViewById<ImageView>(R.id.choose_img1) }
    private val choose_img2 by lazy { findViewById<ImageView>(R.id.choose_img2) }
    private val choose_img3 by lazy { findViewById<ImageView>(R.id.choose_img3) }

    companion object {

        /**
         * Changes the shared Resources configuration in place and also returns a context built
         * from it. On API 24 and above, "zh-TW" is parsed as language zh with region TW. Below
         * that, Locale(language) takes the whole tag as the language name.
         */
        fun updateLocale(activity: Context, language: String): Context? {
            val resources = activity.resources
            val metrics: DisplayMetrics = resources.displayMetrics
            val config = resources.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleList.forLanguageTags(language)
                config.setLocales(localeList)
            } else {
                config.setLocale(Locale(language))
            }
            val context = activity.createConfigurationContext(config)
            // Updating the existing Resources lets later lookups in this process see the new
            // locale without switching to the returned context.
            resources.updateConfiguration(config, metrics)
            return context
        }

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_languageset
    }

    override fun initViews() {
        findViewById<TextView>(R.id.title_content).text = getString(R.string.country)
        // Any locale other than these three leaves every indicator unselected.
        when(LocaleHelper.appLocale) {
            Locale.CHINESE -> choose_img1.isSelected = true
            Locale.TRADITIONAL_CHINESE -> choose_img2.isSelected = true
            Locale.ENGLISH -> choose_img3.isSelected = true
        }

        findViewById<View>(R.id.language_zh).setClickAction { applyLanguage("zh") }
        findViewById<View>(R.id.language_tw).setClickAction { applyLanguage("zh-TW") }
        findViewById<View>(R.id.language_en).setClickAction { applyLanguage("en") }

    }

    private fun applyLanguage(lang: String) {
        // All three are cleared first so at most one stays selected; a tag outside the three cases
        // leaves none selected.
        choose_img1.isSelected = false
        choose_img2.isSelected = false
        choose_img3.isSelected = false
        when(lang) {
            "zh" -> choose_img1.isSelected = true
            "zh-TW" -> choose_img2.isSelected = true
            "en" -> choose_img3.isSelected = true
        }
        // Handed to LocaleHelper before the activities are recreated. The loop below also recreates
        // this activity.
        LocaleHelper.setLanguage(this, lang)
        updateLocale(this, lang)
        // Recreate every open activity so the new locale takes effect
        for (activity in DorvetorApp.activities) {
            activity.recreate()
        }
    }
}
