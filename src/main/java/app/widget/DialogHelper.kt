/*
 * Shows a fixed dialog with layout dialog_speed_disable_switch, 235 via dpToPx wide and
 * wrap-content tall, whose btn_action button dismisses it; a null context shows nothing.
 */
package app.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import dialog.DialogBuilder
import app.util.dpToPx
import com.lib.core.R

object DialogHelper {
    fun showSpeedDisableDialog(context: Context?) {
        if (null == context) return
        // Each call builds a new dialog, and nothing tracks one already on screen.
        DialogBuilder.Builder(context)
            .setLayout(R.layout.dialog_speed_disable_switch)
            .setSize(dpToPx(235).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnClickListener(R.id.btn_action) { v, b ->
                dismissDialog(v,b)
            }
            .show()
    }

    private fun dismissDialog(v: View, b: DialogBuilder) {
        b.dismiss()
    }

}
