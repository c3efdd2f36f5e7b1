/*
 * Applies the app locale, derived from the system locale by appLocale, to a Configuration and to
 * the process defaults. wrapContext applies it when a Context is created. It returns a
 * configuration context from O on, and updates the existing resources in place before O.
 * setLanguage applies the same locale to a context that already exists.
 */
package app.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleHelper {
    /**
     * From O on, the result is a new Context. Before O, the base itself is returned after its
     * resources are updated.
     */
    fun wrapContext(base: Context?): Context? {
        if (base == null) {
            return null
        }
        var context = base
        val res = context.resources
        val config = res.configuration
        applyLocaleTo(config)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context = context.createConfigurationContext(config)
        } else {
            res.updateConfiguration(config, res.displayMetrics)
        }
        return context
    }

    /**
     * Maps the system language to a fixed Locale with no country, but Chinese in Taiwan to
     * traditional Chinese. Unlisted languages keep the full system locale.
     */
    val appLocale: Locale
        get() = when (getLanguageCode().let { if (it == "zh" && getSystemLocale().country == "TW") "zh-TW" else it }) {
            "zh-TW" -> Locale.TRADITIONAL_CHINESE
            "zh" -> Locale.CHINESE
            "en" -> Locale.ENGLISH
            else -> getSystemLocale()
        }

    /**
     * The system resources are read rather than Locale.getDefault, which applyLocaleTo overwrites.
     * This keeps appLocale tied to the device setting on repeated calls.
     */
    fun getSystemLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }
    }

    /**
     * The applied locale comes from appLocale, so the result depends on the system locale and not
     * on the language argument.
     */
    fun setLanguage(context: Context, language: String) {
        checkLanguage(language)
        val res = context.resources
        val config = res.configuration
        applyLocaleTo(config)
        res.updateConfiguration(config, res.displayMetrics)
    }

    /**
     * This also changes the process default locale, so later Locale.getDefault() calls, such as
     * those in RegionHelper, see it. For example, system fr-FR stays fr-FR, and system zh-TW
     * becomes TRADITIONAL_CHINESE.
     */
    fun applyLocaleTo(config: Configuration) {
        val locale = appLocale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
        } else {
            Locale.setDefault(locale)
            config.setLocale(locale)
        }
    }

    fun getLanguageCode(): String{
        return   getSystemLocale().language
   }

    fun checkLanguage(language: String){
        // No-op
    }
}
