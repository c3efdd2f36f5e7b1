/*
 * Shows a two-line status popup at the top of an Activity for 2500 ms, built with EasyWindow from
 * one shared layout. Each show method inflates layout_toastx_message and sets the first line. It
 * then picks the success or warning icon and either fills or hides the second line. Calls with a
 * null activity do nothing. init only hands the Application to Toaster, which none of the show
 * methods use.
 */
package toast

import android.app.Activity
import android.app.Application
import android.view.Gravity
import android.view.View
import com.hjq.toast.Toaster
import com.hjq.window.EasyWindow
import com.lib.core.R

/**
 * @title: ToastUtils
 */
object ToastUtils {
    /**
     * Both lines come from string resource ids; success picks ic_toast_suc, otherwise ic_warring.
     */
    fun showIntToast(
        activity: Activity?, msg: Int, secondMsg: Int, success: Boolean = false
    ) {
        // A null activity returns before any window is built, so nothing is shown.
        if (activity == null) return
        EasyWindow.with(activity)
            .setDuration(2500)
            .setContentView(R.layout.layout_toastx_message)
            .setAnimStyle(android.R.style.Animation_Toast)
            .setText(R.id.tv_msg, msg)
            .setImageDrawable(
                R.id.iv_status,
                if (success) R.mipmap.ic_toast_suc else R.mipmap.ic_warring
            )
            .setText(R.id.tv_second_msg, secondMsg)
            .setGravity(Gravity.TOP)
            .show()
    }

    /**
     * Same popup as showIntToast, except the second line takes literal text instead of a resource
     * id.
     */
    fun showTextToast(
        activity: Activity?, msg: Int, content: String, success: Boolean = false
    ) {
        if (activity == null) return
        EasyWindow.with(activity)
            .setDuration(2500)
            .setContentView(R.layout.layout_toastx_message)
            .setAnimStyle(android.R.style.Animation_Toast)
            .setText(R.id.tv_msg, msg)
            .setImageDrawable(
                R.id.iv_status,
                if (success) R.mipmap.ic_toast_suc else R.mipmap.ic_warring
            )
            .setText(R.id.tv_second_msg, content)
            .setGravity(Gravity.TOP)
            .show()
    }

    /**
     * First line from a resource id; tv_second_msg is set to GONE, so it takes no space and only
     * one row shows.
     */
    fun showIntMessageToast(activity: Activity?, msg: Int, success: Boolean = false) {
        if (activity == null) return
        EasyWindow.with(activity)
            .setDuration(2500)
            .setContentView(R.layout.layout_toastx_message)
            .setAnimStyle(android.R.style.Animation_Toast)
            .setText(R.id.tv_msg, msg)
            .setImageDrawable(
                R.id.iv_status,
                if (success) R.mipmap.ic_toast_suc else R.mipmap.ic_warring
            )
            .setVisibility(R.id.tv_second_msg, View.GONE)
            .setGravity(Gravity.TOP)
            .show()
    }

    /**
     * Both lines are literal strings: title fills tv_msg and content fills tv_second_msg.
     */
    fun showTitledToast(
        activity: Activity?, title: String, content: String, success: Boolean = false
    ) {
        if (activity == null) return
        EasyWindow.with(activity)
            .setDuration(2500)
            .setContentView(R.layout.layout_toastx_message)
            .setAnimStyle(android.R.style.Animation_Toast)
            .setText(R.id.tv_msg, title)
            .setImageDrawable(
                R.id.iv_status,
                if (success) R.mipmap.ic_toast_suc else R.mipmap.ic_warring
            )
            .setText(R.id.tv_second_msg, content)
            .setGravity(Gravity.TOP)
            .show()
    }

    /**
     * Single-line variant taking literal text; like showIntMessageToast, it hides tv_second_msg.
     */
    fun showMessageToast(activity: Activity?, msg: String, success: Boolean = false) {
        if (activity == null) return
        EasyWindow.with(activity)
            .setDuration(2500)
            .setContentView(R.layout.layout_toastx_message)
            .setAnimStyle(android.R.style.Animation_Toast)
            .setText(R.id.tv_msg, msg)
            .setImageDrawable(
                R.id.iv_status,
                if (success) R.mipmap.ic_toast_suc else R.mipmap.ic_warring
            )
            .setVisibility(R.id.tv_second_msg, View.GONE)
            .setGravity(Gravity.TOP)
            .show()
    }

    /**
     * Forwards the Application to Toaster.init; nothing else happens here.
     */
    fun init(application: Application) {
        // Only Toaster is initialised here; the show methods above build EasyWindow popups and do
        // not depend on this call.
        Toaster.init(application)
    }
}
