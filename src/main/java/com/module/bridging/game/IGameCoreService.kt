/*
 * ARouter provider contract with one call that starts the game core.
 */
package com.module.bridging.game

import com.alibaba.android.arouter.facade.template.IProvider

interface IGameCoreService : IProvider {
    fun startGameCore()
}
