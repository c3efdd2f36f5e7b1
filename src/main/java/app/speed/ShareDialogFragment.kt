/*
 * Shows a bottom sheet with a fixed 340dp height and two share actions, each of which shares the
 * same text through a different helper. The layoutWechatShare row shares the text as a web link.
 * The "more" text passes it to the system-share helper. The text is the app's share string
 * followed by an invite link that carries the signed-in user's id. When there is no user, id or
 * string, both taps do nothing.
 */
package app.speed

import account.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.utils.ShareHelper as SystemShareHelper
import app.share.umeng.ShareHelper
import app.speed.binding.ShareDialogBinding
import app.util.dpToPx
import app.util.setClickAction
import com.dorvetor.module.speed.R
import ui.bottomsheet.ExpandableBottomSheetFragment

class ShareDialogFragment : ExpandableBottomSheetFragment() {

    /**
     * Set in onCreateView before the click listeners are attached, and the listeners rely on it.
     */
    private lateinit var mDataBinding: ShareDialogBinding

    /**
     * dpToPx returns a float, and toInt truncates it to whole pixels.
     */
    override fun getFixedHeight(): Int = dpToPx(340).toInt()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        mDataBinding = ShareDialogBinding.inflate(layoutInflater, container, false)
        setupClickListeners()
        return mDataBinding.root
    }

    private fun setupClickListeners() {
        mDataBinding.ivClose.setClickAction { dismiss() }
        mDataBinding.layoutWechatShare.setClickAction {
            // A null or empty text ends the tap silently, so nothing is shared.
            val text = getShareText() ?: return@setClickAction
            if (text.isEmpty()) return@setClickAction
            ShareHelper.shareWebLink(
                activity,
                "Share",
                text
            )
        }
        mDataBinding.tvShareMore.setClickAction {
            val text = getShareText() ?: return@setClickAction
            if (text.isEmpty()) return@setClickAction
            SystemShareHelper.shareText(
                context,
                "Share",
                text
            )
        }
    }

    private fun getShareText(): String? {
        val userInfo = AccountManager.instance.userInfo
        val memberId = userInfo?.idValue
        val appShareContent = context?.getString(R.string.speed_share_content)
        // replace acts on the URL literal before concatenation. For example, memberId "42" turns
        // the link into ...invite=42, which is appended straight after the share string with no
        // separator.
        if (!appShareContent.isNullOrEmpty() && !memberId.isNullOrEmpty()) {
            return appShareContent + "https://app.example/share.html?invite=%(member_id)%"
                .replace("%(member_id)%", memberId)
        }
        return null
    }
}
