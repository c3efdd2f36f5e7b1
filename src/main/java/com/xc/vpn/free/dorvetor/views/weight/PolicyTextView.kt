package com.xc.vpn.free.dorvetor.views.weight

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.xc.vpn.free.dorvetor.utils.ToastUtils

class PolicyTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setupClickListener()
    }

    private fun setupClickListener() {
        ToastUtils.setOnClick(this) {
            ToastUtils.showPolicy(context)
        }
    }
}
