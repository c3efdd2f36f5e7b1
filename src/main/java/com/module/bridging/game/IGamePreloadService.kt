/*
 * ARouter provider contract that preloads the game module for an Application, given an app type
 * string.
 */
package com.module.bridging.game

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface IGamePreloadService : IProvider {
    fun preloadGame(application: Application, appType: String)
}
