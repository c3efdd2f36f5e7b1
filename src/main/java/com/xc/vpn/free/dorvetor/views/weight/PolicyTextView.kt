/*
 * Makes the text act as a link. A click resolves the "/web/builder" route through ARouter and, if
 * the result is an IDorreViaService, opens its web home with this view's context; otherwise the
 * click does nothing.
 */
package com.xc.vpn.free.dorvetor.views.weight

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.util.setClickAction
import com.alibaba.android.arouter.launcher.ARouter
import com.module.bridging.web.IDorreViaService

class PolicyTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setupClickListener()
    }

    private fun setupClickListener() {
        setClickAction {
            (ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService)?.openWebHome(context)
        }
    }
}
