/*
 * An EmptyStateView subclass whose only change is returning the message empty-state layout id.
 */
package mine.empty

import base.EmptyStateView
import com.dorvetor.module.mine.R

class MsgEmptyState : EmptyStateView() {

    override fun getLayoutId(): Int {
        return R.layout.layout_msg_empty
    }
}
