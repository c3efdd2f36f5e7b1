package com.dorvetor.module.mine.ui.activity

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.base.BaseBindingActivity
import com.dorvetor.module.mine.R
import com.jeremyliao.liveeventbus.LiveEventBus
import app.mine.binding.MessageBinding
import app.mine.binding.MessageNavTitleBinding
import event.UnreadCountEvent
import app.message.fragment.ForumMessageFragment
import app.paging2.PagedQueryRepository.PagingConfig
import app.util3.Logger

class MessageActivity : BaseBindingActivity<MessageBinding>() {
    override fun getLayoutId() = R.layout.activity_message

    private var likeCount = 0
    private var replyCount = 0
    private var unreadChanged = false

    override fun initViews() {
        super.initViews()

    }

    override fun prepareData() {
        super.prepareData()
        binding.navigation.setNavigationBackCallBack(this)
        val tabs = arrayOf(getString(R.string.mine_forum_replay), getString(R.string.mine_forum_like))
        fragments.add(ForumMessageFragment(PagingConfig.ACTION_REPLY))
        fragments.add(ForumMessageFragment(PagingConfig.ACTION_LIKE))
        tabBinding = MessageNavTitleBinding.inflate(LayoutInflater.from(this))
        binding.navigation.settTitleView(tabBinding!!.root)
        tabBinding?.tabLayout?.setViewPager(
            binding.viewPager, tabs, this, fragments
        )
        tabBinding?.tabLayout?.getMsgView(1)?.setBackgroundColor(resources.getColor(com.lib.base.R.color.red))
    }

    private var tabBinding: MessageNavTitleBinding? = null
    private val fragments = ArrayList<Fragment>()


    fun updateUnreadCount(type: Int, count: Int) {
        val index = if (type == PagingConfig.ACTION_LIKE) {
            likeCount = count
            1
        } else {
            replyCount = count
            0
        }

        if (count <= 0) {
            tabBinding?.tabLayout?.hideMsg(index)
        } else {
            Logger.log("TAG_MSG", "set $count")
            tabBinding?.tabLayout?.showMsg(index, count)
        }
    }

    fun decrementUnreadCount(type: Int) {
       unreadChanged = true
        if (type == PagingConfig.ACTION_LIKE) likeCount--
        else replyCount--
        Logger.log("TAG_MSG", if (type == PagingConfig.ACTION_LIKE) likeCount.toString() else replyCount.toString())
        updateUnreadCount(type, if (type == PagingConfig.ACTION_LIKE) likeCount else replyCount)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get(UnreadCountEvent::class.java).post(
            UnreadCountEvent(likeCount + replyCount)
        )
    }
}
