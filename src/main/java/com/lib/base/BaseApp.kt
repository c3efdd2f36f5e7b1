/*
 * A base Application that stores itself in a static slot once its context is attached, so that app
 * and appContext work before onCreate. It also serves as a process-wide ViewModelStoreOwner:
 * appViewModelProvider pairs the lazily created store with a cached AndroidViewModelFactory, so
 * view models fetched through it outlive any single screen. onCreate sets up MMKV storage. The
 * open hooks let subclasses supply device, version and auth values, which default to null, empty
 * or zero.
 */
package com.lib.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication
import com.tencent.mmkv.MMKV

open class BaseApp : MultiDexApplication(), ViewModelStoreOwner {

    /**
     * This handler is anchored to the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    private var viewModelFactory: ViewModelProvider.Factory? = null

    private var appViewModelStore: ViewModelStore? = null

    private fun obtainViewModelFactory(): ViewModelProvider.Factory? {
        // Created on the first request and reused for every later provider.
        if (viewModelFactory == null)
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this);
        return viewModelFactory
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set here rather than in onCreate so that earlier code can already use app and
        // appContext; reading either before this line throws, because mInstance is lateinit.
        mInstance = this
    }

    /**
     * The store is created on first use and lives as long as the process.
     */
    override val viewModelStore: ViewModelStore
        get() = appViewModelStore ?: ViewModelStore().also { appViewModelStore = it }


    @CallSuper
    override fun onCreate() {
        super.onCreate()

        initStorage()
    }

    private fun initStorage() {
        // MMKV must be initialised before any instance is opened; the InterProcessKV instance is
        // then opened in multi-process mode.
        MMKV.initialize(this);
        MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)
    }

    open fun subDeviceId(): String? = null

    open fun xMRType(): String = ""

    open fun xBundleType(): String = ""

    /**
     * 版本信息VersionCode
     */
    open fun versionCode(): Int = 0

    /**
     * 认证信息
     */
    open fun authorization(): String? = null

    @Synchronized
    open fun uuid(): String? = null

    val appViewModelProvider
        get() = ViewModelProvider(this, obtainViewModelFactory()!!)

    companion object {

        private lateinit var mInstance: BaseApp

        val appContext: Context
            get() = mInstance.applicationContext

        val app: BaseApp
            get() = mInstance
    }
}
