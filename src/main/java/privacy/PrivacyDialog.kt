/*
 * Shows a consent dialog when needed and stores the user's choice in KvStore. showIfNotAgreed
 * checks the stored flag and timestamp, builds the dialog from a layout, fills its content view
 * through setAgreementText and passes the choice to the caller's callback. setAgreementText
 * colours two fixed character ranges of a static text and makes them clickable with the two span
 * classes. Agreeing saves the flag and the current time, while refusing finishes the hosting
 * Activity if the context is one.
 */
package privacy

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.xc.vpn.free.dorvetor.R
import app.config.ConfigManager
import dialog.DialogBuilder
import app.prefs.KvStore
import app.util2.DimenUtils

class PrivacyDialog {
    fun setAgreementText(context: Context, txtAgreement: TextView) {
        val userAgreementSpan = UserAgreementSpan(context)
        val privacyPolicySpan = PrivacyPolicySpan(context)
        val color = context.resources.getColor(R.color.dialog_content_agree)
        val protocolNum = "感谢您使用引力APP！\n我们非常重视您的个人信息和隐私保护，\n为更好的保障您的个人权益，在您使用我们产品之前，请务必仔细阅读《引力平台服务协议》和《隐私政策》内的所有条款，尤其是：\n1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款；\n2.约定我们的限制责任、免责条款。\n3、为了给您更便捷的生活服务，我们的产品或服务接入了一些第三方服务，您在使用第三方服务时所产生或分享的信息，可能主要涉及如下场景，具体产品或服务中有关第三方分享或收集的信息，以具体产品或服务的隐私政策为准。\n\n为了向您提供⼀键分享服务，以及用于进行数据分析以及上报APP崩溃信息。我们的产品集成友盟+ U-Share SDK，将收集您的设备标识信息 （如IMEI/android ID/IDFA等）和您需要分享的社交账户公开信息，以便完成⼀键分享服务。为 了您的信息安全，我们已与第三⽅SDK服务商进⾏数据安全保密约定，这些公司会严格遵守我们 的数据隐私和安全要求。除⾮得到您的同意，我们不会与其共享您的个⼈身份信息。\n\n集成了 Firebase 以统计应⽤闪退情况，以便提供更稳定的服务。我们可能 会收集的信息包括：设备型号、应⽤程序版本。 \n\n为帮助您顺利完成引力付费服务的订阅、退订及⽀付，并在订阅期间持续为您提供客服、技术⽀持等服务，远航网络会要 求您提供完整的联系⽅式及⽀付、退款账户等信息，我们接入了支付SDK\n\n为了让免费用户体验我们的付费服务，免费获得VIP时长，接入腾讯优量汇SDK，为实现定制化服务功能，我们需要从集成我们SDK的App里收集粗略位置信息\n\n如您同意，请点击“同意并继续”开始使用我们的服务。"

        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // spans set below would not respond.
        txtAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The span offsets are fixed character indices into protocolNum, so any edit to the text
        // before them changes which characters get coloured and clickable.
        val spannableString = SpannableStringBuilder(protocolNum)
        // The two ranges cover the service agreement and privacy policy titles in the text
        spannableString.setSpan(ForegroundColorSpan(color), 62, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(color), 73, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(userAgreementSpan, 62, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyPolicySpan, 73, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtAgreement.text = spannableString
    }

    fun showIfNotAgreed(context: Context, callback: ((agree: Boolean) -> Unit)): Boolean {
        val agree = KvStore.getBoolean("key_privacy_agree", false)
        // Consent given before the configured time has to be given again
        if (!agree || KvStore.getLong("key_privacy_agree_last_time", 0L) < ConfigManager.instance.intervalMillis) {
            val dialog: DialogBuilder = DialogBuilder.Builder(context)
                .layout(R.layout.dialog_rule)
                .setCancelable(false)
                .setSize(DimenUtils.dpToPx(context, 290).toInt(), -2)
                .setOnClickListener(
                    R.id.agree
                ) { view, dialogBuilder ->
                    callback.invoke(true)
                    // The callback runs before the flag and time are saved, so code inside it
                    // still reads the old values.
                    KvStore.putBoolean("key_privacy_agree", true)
                    KvStore.putLong("key_privacy_agree_last_time", System.currentTimeMillis())
                    dialogBuilder.dismiss()
                }
                .setOnCancelClick(R.id.not_agree){
                    callback.invoke(false)
                    // A context that is not an Activity stays open, and only the callback reports
                    // the refusal.
                    val activity = context as? Activity

                    activity?.finish()
                }.create()

            // This must run after create() so the content view exists, and the !! throws if the
            // layout has no view with that id.
            setAgreementText(
                context,
                dialog.findViewById<TextView>(R.id.content)!!
            )
            dialog.show()
            return true
        } else {
            // If the user has already agreed, no dialog is built and the callback is never
            // invoked.
            return false
        }
    }
}
