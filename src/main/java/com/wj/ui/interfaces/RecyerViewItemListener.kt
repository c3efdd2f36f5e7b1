/*
 * Callback receiving a clicked row's view and its adapter position.
 */
package com.wj.ui.interfaces

import android.view.View

interface RecyerViewItemListener {

    fun click(view :View,position: Int)

}
