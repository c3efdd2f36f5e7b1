package com.xc.vpn.free.dorvetor.views.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.base.common.lib.utils.ToastUtils

class ServiceTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        initClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initClickListener()
    }

    /**
     * Both constructors call this, so inflated and code-built instances alike call
     * ToastUtils.openService when clicked.
     */
    private fun initClickListener() {
        ToastUtils.onClick(this){
            ToastUtils.openService(context)
        }
    }
}
