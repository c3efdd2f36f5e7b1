/*
 * ARouter provider contract with one call that refreshes VIP state.
 */
package com.module.bridging.vip

import com.alibaba.android.arouter.facade.template.IProvider

interface IVipService : IProvider {
    fun refreshVip()
}
