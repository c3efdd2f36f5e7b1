package adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.order.PaymentTypeModel
import com.bumptech.glide.Glide
import com.dorvetor.module.vip.R

object VipBindingAdapters {

    /**
     * Used from layouts through the "orderStatus" attribute: 1 awaiting payment, 3 paid,
     * 4 refunded; any other status shows as closed.
     */
    @JvmStatic
    @BindingAdapter("orderStatus")
    fun setStatus(tv: TextView, status: Int) {
        tv.setText(
            when (status) {
                1 -> R.string.vip_pay_wat
                3 -> R.string.vip_order_finish
                4 -> R.string.vip_order_refund
                else -> R.string.vip_order_close
            }
        )
    }

    /**
     * Used from layouts through the "orderStatusColor" attribute, with the same status codes.
     */
    @JvmStatic
    @BindingAdapter("orderStatusColor")
    fun setOrderStatus(tv: TextView, status: Int) {
        val color = when (status) {
            1 -> R.color.vip_color_FFA722
            3 -> R.color.vip_color_333333
            4 -> R.color.vip_color_E10000
            else -> R.color.vip_color_666666
        }
        tv.setTextColor(ContextCompat.getColor(tv.context, color))
    }

    /**
     * Used from layouts through the "paymentIcon" attribute: the payment type's icon url.
     */
    @JvmStatic
    @BindingAdapter("paymentIcon")
    fun setPaymentIcon(iv: ImageView, paymentType: PaymentTypeModel?) {
        Glide.with(iv).load(paymentType?.icon).into(iv)
    }

    /**
     * Used from layouts through the "paymentTitle" attribute: the name in the current language,
     * empty when the payment type has none.
     */
    @JvmStatic
    @BindingAdapter("paymentTitle")
    fun setPaymentTitle(tv: TextView, paymentType: PaymentTypeModel?) {
        tv.text = paymentType?.getLocalizedName() ?: ""
    }
}
