/*
 * Data-binding handler that shows the view only when messageType is 2 and messageStatus is 1, and
 * sets it to GONE otherwise.
 */
package app.message

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("messageType", "messageStatus")
fun applyMessageVisibility(view: View, messageType: Int, messageStatus: Int) {
    val shouldShow = messageType == 2 && messageStatus == 1
    view.visibility = if (shouldShow) View.VISIBLE else View.GONE
}
