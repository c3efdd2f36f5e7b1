/*
 * Empty-state view that differs from its base only by the layout resource it returns.
 */
package ui.empty

import com.dorvetor.module.vip.R
import base.EmptyStateView

class NoOrderDataView : EmptyStateView() {
    override fun getLayoutId(): Int = R.layout.no_order_data_layout

}
