/*
 * ARouter provider contract that preloads the speed module for an Application and an app type
 * string.
 */
package com.module.bridging.speed

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface ISpeedPreloadService : IProvider {
    fun preloadSpeed(application: Application, appType: String)
}
