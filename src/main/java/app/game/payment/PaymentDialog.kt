/*
 * Shows a bottom dialog that lists payment methods under a price and currency symbol, and reports
 * the chosen method when pay is tapped. Item taps only record a position. The pay button hands the
 * model at that position to the callback and closes the dialog. Cancel closes it without calling
 * back.
 */
package app.game.payment

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.DataAdapter
import dialog.DialogBuilder
import app.order.PaymentTypeModel
import app.util.setClickAction
import app.vip.ui.PaymentTypeAdapter

class PaymentDialog {

    /**
     * Lives as long as this object, so a later dialog from the same instance reuses the adapter
     * and replaces its items and listener.
     */
    private val adapter: PaymentTypeAdapter by lazy { PaymentTypeAdapter() }

    fun showPaymentDialog(
        context: Context?,
        paymentType: List<PaymentTypeModel>,
        symbol: String?,
        price: String?,
        callback: (PaymentTypeModel) -> Unit
    ) {
        // With no context the call does nothing and the callback never runs.
        context ?: return

        val dialog = DialogBuilder.Builder(context)
            .setContentView(com.dorvetor.module.vip.R.layout.dialog_payment)
            .setSize(-1, -2)
            .setGravity(Gravity.BOTTOM)
            .setText(com.dorvetor.module.vip.R.id.tv_price, price)
            .setText(com.dorvetor.module.vip.R.id.tv_symbol, symbol)
            .setOnClickListener(com.dorvetor.module.vip.R.id.cancel, ::dismissDialog)
            .create()

        val recycler = dialog.findViewById<RecyclerView>(com.dorvetor.module.vip.R.id.recycle_pay_style)
        recycler.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recycler.adapter = adapter

        adapter.updateItems(paymentType)

        // Starts at the first entry, so tapping pay without picking an item chooses index 0.
        var selectedPosition = 0
        adapter.listener = object : DataAdapter.Listener() {
            override fun onItemClick(position: Int) {
                selectedPosition = position
            }
        }

        val payView = dialog.findViewById<View>(com.dorvetor.module.vip.R.id.tv_pay)
        payView.setClickAction {
            // An empty list makes index 0 out of range, so the tap is ignored and the dialog stays
            // open.
            if (selectedPosition < 0 || selectedPosition >= paymentType.size) {
                return@setClickAction
            }
            callback.invoke(paymentType.get(selectedPosition))
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun dismissDialog(view: View, dialog: DialogBuilder) {
        dialog.dismiss()
    }

}
