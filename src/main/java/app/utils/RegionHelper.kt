package app.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.lib.base.BaseApp
import java.util.Locale

/**
 * Region Helper - Returns region code
 *
 * Priority:
 * 1. Locale.getDefault().country (highest priority)
 * 2. TelephonyManager.getSimCountryIso() (if above is empty)
 */
object RegionHelper {
    fun getCountryCode(): String {
        // Priority 1: Get country code from Locale
        var countryCode = Locale.getDefault().getCountry()

        // Priority 2: If above is empty, get country code from SIM card
        if (countryCode == null || countryCode.length == 0) {
            // The SIM is consulted only when the default locale has no country.
            val telephonyManager = BaseApp.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            countryCode = telephonyManager?.simCountryIso
        }

        // Return empty string if still unavailable
        return if (countryCode == null || countryCode.length == 0) {
            ""
        } else {
            // Uppercased, so a SIM value "cn" becomes "CN". Returns "" when neither source gives a
            // code.
            countryCode.uppercase(Locale.getDefault())
        }
    }
}
