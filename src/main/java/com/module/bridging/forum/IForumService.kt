/*
 * ARouter provider contract that initialises the forum with the Application. It opens the forum's
 * home, post, notice and message pages, or a given URL with a title.
 */
package com.module.bridging.forum

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IForumService : IProvider {
    fun initForum(application: Application)
    fun openForumHome(context: Context)
    fun openForumPost(context: Context)
    fun openForumNotice(context: Context)
    fun openForumMessages(context: Context)
    fun openForum(context: Context?, url: String?, title: String?)
}
