/*
 * ARouter provider contract that reads and writes two boolean settings: boost enabled and notify
 * enabled.
 */
package com.module.bridging.game

import com.alibaba.android.arouter.facade.template.IProvider

interface IGameSettingService : IProvider {
    fun isBoostEnabled(): Boolean
    fun setBoostEnabled(enabled: Boolean)
    fun isNotifyEnabled(): Boolean
    fun setNotifyEnabled(enabled: Boolean)
}
