package com.xc.vpn.free.dorvetor.views.activity

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.app.MyApp
import com.xc.vpn.free.dorvetor.data.AppRepository
import com.xc.vpn.free.dorvetor.ext.clickNoRepeat
import com.xc.vpn.free.dorvetor.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_languageset.*
import java.util.Locale

class LanguageSetActivity : BaseActivity() {
    companion object {

        /**
         * Applies the tag to the shared Resources and also returns a context built from the same
         * configuration. API 24+ parses it as a BCP 47 tag, so "zh-TW" gives language zh and
         * region TW.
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
            resources.updateConfiguration(config, metrics)
            return context
        }

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_languageset
    }

    override fun initView() {
        title_content.text = getString(R.string.country)
        // Any stored value other than these three leaves every indicator unselected.
        when(AppRepository.getLanguage()) {
            "zh" -> choose_img1.isSelected = true
            "zh-TW" -> choose_img2.isSelected = true
            "en" -> choose_img3.isSelected = true
        }

        language_zh.clickNoRepeat { applyLanguage("zh") }
        language_tw.clickNoRepeat { applyLanguage("zh-TW") }
        language_en.clickNoRepeat { applyLanguage("en") }

    }

    private fun applyLanguage(lang: String) {
        // Cleared first so that at most one indicator stays selected.
        choose_img1.isSelected = false
        choose_img2.isSelected = false
        choose_img3.isSelected = false
        when(lang) {
            "zh" -> choose_img1.isSelected = true
            "zh-TW" -> choose_img2.isSelected = true
            "en" -> choose_img3.isSelected = true
        }
        // Saved before the activities are recreated. The loop below also recreates this activity.
        AppRepository.setLanguage(lang)
        updateLocale(activity, lang)
        // Recreate every open activity so the new locale takes effect
        for (activity in MyApp.getActivities()) {
            activity.recreate()
        }
    }
}
