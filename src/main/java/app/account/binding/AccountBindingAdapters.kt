/*
 * Binding adapters that render a UserModel into views: a display name into a TextView, and two
 * expiry texts into SettingItem rows. Both expiry adapters follow one rule: when the account is
 * not expired and a timestamp exists, they show the expiry date as year-month-day, otherwise a
 * localized expired string.
 */
package app.account.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.model3.UserModel
import app.util2.DateFormatter
import com.dorvetor.module.account.R
import com.lib.base.BaseApp
import com.lib.core.view.SettingItem

@BindingAdapter("accountName")
fun setAccountName(tv: TextView, user: UserModel) {
    // Guests see a guest-name resource filled with their id, and other users see their username.
    val accountName = if (user.isGuestValue) {
        BaseApp.app
            .getString(R.string.guest_name, user.idValue)
    } else {
        user.username
    }
    tv.text = accountName!!
}

@BindingAdapter("accountExpired")
fun setAccountExpired(si: SettingItem, user: UserModel) {
    val expireTime = user.durationValue?.expireAt
    val expiredVal = if (!user.isExpiredValue && expireTime != null) {
        // expireAt is multiplied by 1000 before formatting, so a value of 1700000000 becomes
        // 1700000000000 milliseconds.
        DateFormatter.format(
            expireTime * 1000L, "yyyy-MM-dd"
        )
    } else {
        BaseApp.app
            .getString(R.string.account_expired)
    }
    si.setting_content = expiredVal
}

@BindingAdapter("accountExpiredSVip")
fun setAccountExpiredSVip(si: SettingItem, user: UserModel) {
    val expireTime = user.gameDuration.expireAt
    // Same rule for the game duration, driven by the game expired flag.
    val expiredVal = if (!user.is_game_expired && expireTime != null) {
        DateFormatter.format(
            expireTime * 1000L, "yyyy-MM-dd"
        )
    } else {
        BaseApp.app
            .getString(R.string.account_expired)
    }
    si.setting_content = expiredVal
}
