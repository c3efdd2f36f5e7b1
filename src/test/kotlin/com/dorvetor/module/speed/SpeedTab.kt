package com.dorvetor.module.speed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.proxy.SpeedModeManager
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import speed.SpeedConnector
import testing.AppDriver

/** The Speed tab as a user works it: the node sheet, the connect button, the menus. */
class SpeedTab(private val driver: AppDriver, private val main: MainActivity) {

    val fragment: SpeedFragment
        get() = main.supportFragmentManager.fragments.filterIsInstance<SpeedFragment>().first()

    val status: SpeedConnector.ConnectStatus
        get() = SpeedConnector.instance.localState.status

    /** Waits until the node list has loaded into the sheet. */
    fun awaitLines() {
        check(driver.waitFor(20_000) { SpeedModeManager.instance.getCategories().isNotEmpty() }) {
            "node list not shown"
        }
    }

    fun tapConnect() {
        driver.tap(fragment.binding.connectingBtn)
    }

    /** Opens the node sheet, the category row, and taps the node. */
    fun tapNode(category: String, node: String) {
        driver.tap(fragment.requireView().findViewById(R.id.layout_lines_header))
        driver.runFor(300)
        val list = fragment.requireView().findViewById<View>(R.id.recycle_nodes)
        if (findText(list, node) == null) driver.tap(itemOf(findText(list, category) ?: error("no category $category")))
        driver.tap(itemOf(findText(list, node) ?: error("no node $node")))
    }

    /** The routing mode menu (smart = 1, global = 0). */
    fun chooseRoutingMode(mode: Int) {
        driver.tap(fragment.requireView().findViewById(R.id.layout_speed_mode))
        val dialog = fragment.childFragmentManager.fragments.first { it is app.speed.SpeedModeDialog2 }
        driver.tap(dialog.requireView().findViewById(if (mode == 1) R.id.vpn_mode1 else R.id.vpn_mode4))
    }

    /** Waits for the status, letting the tunnel host and the backend answer. */
    fun awaitStatus(expected: SpeedConnector.ConnectStatus, millis: Long = 15_000): Boolean =
        driver.waitFor(millis) { status == expected }

    fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The list item (a RecyclerView child) holding [view]. */
    fun itemOf(view: View): View {
        var v = view
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }
}
