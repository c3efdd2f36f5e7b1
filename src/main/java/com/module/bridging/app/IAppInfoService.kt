/*
 * ARouter provider contract exposing the app's version name and version code.
 */
package com.module.bridging.app

import com.alibaba.android.arouter.facade.template.IProvider

interface IAppInfoService : IProvider {
    fun getVersionName(): String
    fun getVersionCode(): Int
}
