package com.xc.vpn.free.dorvetor.views.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.setClickAction
import com.alibaba.android.arouter.launcher.ARouter
import com.module.bridging.web.IDorreViaService

class ServiceTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        initClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initClickListener()
    }

    /**
     * Both constructors call this, so inflated and code-built instances alike open the service
     * terms when clicked.
     */
    private fun initClickListener() {
        setClickAction {
            (ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService)?.openWebContact(context)
        }
    }
}
