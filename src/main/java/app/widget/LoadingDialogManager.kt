/*
 * Holds one plain loading dialog and one status dialog in static fields; the show methods build a
 * dialog only when none is showing, and dismissAll closes and forgets both. The loading dialog
 * clears its own field when dismissed, while the status dialog's field is cleared only by
 * dismissAll.
 */
package app.widget

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import dialog.DialogBuilder
import app.util2.DimenUtils
import com.lib.core.R

object LoadingDialogManager {

    private var loadingDialog: DialogBuilder? = null
    private var statusDialog: DialogBuilder? = null

    private fun onLoadingDismissed(di: DialogInterface) {
        loadingDialog = null
    }

    fun showLoading(context: Context?) {

        // A repeated call while the dialog is visible does nothing, so dialogs don't stack.
        if (loadingDialog?.isShowing == true) {
            return
        }

        if (context == null) {
            return
        }

        loadingDialog = DialogBuilder.Builder(context)
            .setLayout(R.layout.dialog_loading)
            .setSize(DimenUtils.dpToPx(context, 100).toInt(), DimenUtils.dpToPx(context, 100).toInt())
            .setOnDismissListener { di -> onLoadingDismissed(di) }
            .build()


        // Touching outside the dialog does not close it.
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    fun showStatusLoading(context: Context?, status: String) {

        // 已在显示或无法创建时，只更新现有对话框的状态文字
        if (statusDialog?.isShowing == true || context == null) {
            // If no status dialog exists yet, the ?. chain makes this line do nothing.
            statusDialog?.findViewById<TextView>(R.id.tv_status)?.text = status
            return
        }

        statusDialog = DialogBuilder.Builder(context)
            .setLayout(R.layout.dialog_loading_status)
            .build()


        statusDialog?.setCanceledOnTouchOutside(false)
        statusDialog?.findViewById<TextView>(R.id.tv_status)?.text = status
        statusDialog?.show()
    }


    fun dismissAll() {
        statusDialog?.dismiss()
        statusDialog = null

        loadingDialog?.dismiss()
        loadingDialog = null
    }

}
