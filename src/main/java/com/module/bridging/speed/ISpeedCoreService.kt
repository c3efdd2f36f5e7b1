/*
 * ARouter provider contract to start, stop and refresh the speed test and to set its auto and mode
 * flags. It also reports whether the test is running, ready, paused, connecting or connected.
 */
package com.module.bridging.speed

import com.alibaba.android.arouter.facade.template.IProvider

interface ISpeedCoreService : IProvider {
    fun startSpeedTest()
    fun stopSpeedTest()
    fun setSpeedAuto(autoMode: Boolean)
    fun refreshSpeed()
    fun setSpeedMode(enabled: Boolean)
    fun isSpeedRunning(): Boolean
    fun isSpeedReady(): Boolean
    fun isSpeedPaused(): Boolean
    fun isConnecting(): Boolean
    fun isConnected(): Boolean
}
