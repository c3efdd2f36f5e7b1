package com.dorvetor.module.mine.ui.activity

import app.base.BaseBindingActivity
import app.message.fragment.MessageFragment
import app.mine.binding.SysMsgBinding
import com.dorvetor.module.mine.R

/**
 * System notices: the list itself is MessageFragment, placed in the page's content area.
 */
class SysMsgActivity : BaseBindingActivity<SysMsgBinding>() {

    override fun getLayoutId() = R.layout.activity_sys_msg

    override fun prepareData() {
        super.prepareData()
        binding.navigation.setNavigationBackCallBack(this)
        // The fragment has its own pull-to-refresh, so the page's one stays off.
        binding.refreshLayout.setEnableRefresh(false)
        supportFragmentManager.beginTransaction()
            .replace(binding.contentLayout.id, MessageFragment(0))
            .commit()
    }
}
