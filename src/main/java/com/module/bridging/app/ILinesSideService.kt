/*
 * ARouter provider contract that accepts a width in dp for the lines side.
 */
package com.module.bridging.app

import com.alibaba.android.arouter.facade.template.IProvider

interface ILinesSideService : IProvider {
    fun setLinesSideWidth(widthDp: Float)
}
