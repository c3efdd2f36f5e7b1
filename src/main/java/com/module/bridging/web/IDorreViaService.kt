/*
 * ARouter provider contract for opening web pages: fixed ones such as home, help, privacy, about
 * and feedback, or any URL.
 */
package com.module.bridging.web

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IDorreViaService : IProvider {
    fun openWebHome(context: Context?)
    fun openWebMain(context: Context?)
    fun openWebHelp(context: Context?)
    fun openWebPrivacy(context: Context?)
    /**
     * The defaults keep navShow true and toAutoSign false, the same defaults openWebClass uses.
     */
    fun openWeb(context: Context?, url: String?, navShow: Boolean = true, toAutoSign: Boolean = false)
    fun openWebAbout(context: Context?)
    fun openWebService(context: Context?)
    /**
     * The activity is passed as a class name, so callers must handle ClassNotFoundException when
     * that name does not resolve.
     */
    @Throws(ClassNotFoundException::class)
    fun openWebClass(
        context: Context?,
        url: String?,
        activityClass: String,
        navShow: Boolean = true,
        toAutoSign: Boolean = false
    )

    fun openWebAgreement(context: Context?)
    fun openWebContact(context: Context?)
    fun openWebFeedback(context: Context?)
}
