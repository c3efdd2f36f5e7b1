package app.message

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.dorvetor.module.mine.R
import com.lib.base.BaseApp

object BindingAdapters {

    /**
     * Used from layouts through the "deviceCode" attribute: the card of this device (its code
     * equals the app's uuid) is drawn selected, every other card unselected.
     */
    @JvmStatic
    @BindingAdapter("deviceCode")
    fun setDeviceCode(view: View, deviceCode: String?) {
        val isCurrent = deviceCode != null && deviceCode == BaseApp.app.uuid()
        view.setBackgroundResource(
            if (isCurrent) R.drawable.shape_device_selected else R.drawable.shape_device_unselect
        )
    }

    /**
     * Used from layouts through the "platformIcon" attribute. Unknown or missing platforms show
     * the Android icon.
     */
    @JvmStatic
    @BindingAdapter("platformIcon")
    fun setPlatformIcon(iv: ImageView, platform: String?) {
        val icon = when (platform?.lowercase()) {
            "ios", "iphone", "ipad", "mac", "macos" -> R.mipmap.ic_mine_device_iphone
            "windows", "pc" -> R.mipmap.ic_mine_device_windows
            "tv", "android_tv", "androidtv" -> R.mipmap.ic_mine_device_tv
            else -> R.mipmap.ic_mine_device_android
        }
        iv.setImageResource(icon)
    }
}
