/*
 * Shows a fading share-tip popup attached to a fragment, displaying the given content text. The
 * layout is set in init and bound in onViewCreated. That method wires the close icon to dismiss
 * and a tap anywhere on the root to callback. Show and dismiss each fade over 500 ms.
 */
package com.dorvetor.module.speed.view

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.dorvetor.module.speed.R
import app.speed.binding.ShareTipsBinding
import app.util.setClickAction
import app.util3.Logger
import razerdp.basepopup.BasePopupWindow

/***
 * 分享提示框
 */
class ShareTipsPopup(fragment: Fragment?, val content: String, val callback: () -> Unit) :
    BasePopupWindow(
        fragment
    ) {

    init {
        setContentView(R.layout.layout_share_tips)
    }

    override fun onCreateDismissAnimation(): Animation {
        val animation: AlphaAnimation = AlphaAnimation(1f, 0f)
        animation.duration = 500
        return animation
    }

    /**
     * The reverse of onCreateDismissAnimation(): fades in from transparent over 500 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        val animation: AlphaAnimation = AlphaAnimation(0f, 1f)
        animation.duration = 500
        return animation
    }

    override fun onDismiss() {
        super.onDismiss()
        Logger.log("TAG_TIPS","onDismiss")
    }

    override fun onViewCreated(contentView: View) {
        // mBinding is assigned only here, so reading it before the content view is created throws.
        mBinding = ShareTipsBinding.bind(contentView)
        mBinding.ivClose.setClickAction {
            dismiss()
        }

        mBinding.root.setClickAction {
            callback()
        }

        mBinding.tvShareContent.text = content
    }

    lateinit var mBinding: ShareTipsBinding

    override fun showPopupWindow(view: View?) {
        super.showPopupWindow(view)
    }


}
