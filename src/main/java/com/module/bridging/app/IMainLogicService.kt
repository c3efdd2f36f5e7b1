/*
 * ARouter provider contract with one call, prepareMain, taking and returning nothing.
 */
package com.module.bridging.app

import com.alibaba.android.arouter.facade.template.IProvider

interface IMainLogicService : IProvider {
    fun prepareMain()
}
