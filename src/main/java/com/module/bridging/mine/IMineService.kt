/*
 * ARouter provider contract that opens the mine page from a Context that may be null.
 */
package com.module.bridging.mine

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IMineService : IProvider {
    fun openMinePage(context: Context?)
}
