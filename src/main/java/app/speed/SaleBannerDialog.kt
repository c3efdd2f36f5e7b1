/*
 * Shows a promotional banner dialog that cannot be cancelled, with its poster loaded from
 * saleBanner.pic. show registers three click handlers, builds the dialog, loads the image and then
 * displays it. Tapping the poster parses the banner url as a JSON RouteConfig and routes to it.
 * The close button only dismisses the dialog, and the "not show" text saves the banner id before
 * closing.
 */
package app.speed

import android.content.Context
import android.view.View
import android.widget.ImageView
import dialog.DialogBuilder
import com.google.gson.Gson
import app.model2.BannerModel
import app.prefs.KvStore
import app.router2.RouteConfig
import app.router2.Router
import com.bumptech.glide.Glide
import com.dorvetor.module.speed.R

object SaleBannerDialog {
    fun show(context: Context, saleBanner: BannerModel) {
        // Because it is not cancelable, back presses and outside taps do not close it; only the
        // three click handlers dismiss it.
        val dialog = DialogBuilder.Builder(context)
            .setCancelable(false)
            .setLayout(R.layout.dialog_sale_banner)
            .setOnClickListener(R.id.btn_close) { view, dlg -> onCloseClick(view, dlg) }
            .setOnClickListener(R.id.iv_poster) { view, dlg ->
                onDownloadClick(
                    saleBanner,
                    context,
                    view,
                    dlg
                )
            }
            .setOnClickListener(R.id.tv_not_show) { view, dlg ->
                onNotShowClick(
                    saleBanner,
                    view,
                    dlg
                )
            }
            .build()
        // Looked up after build() because the builder inflates the layout.
        val iv_poster = dialog.findViewById<ImageView>(R.id.iv_poster)
        Glide.with(iv_poster)
            .load(saleBanner.pic)
            .into(iv_poster)
        dialog.show()
    }

    private fun onCloseClick(view: View, dialog: DialogBuilder) {
        dialog.dismiss()
    }

    private fun onDownloadClick(
        saleBanner: BannerModel,
        context: Context,
        view: View,
        dialog: DialogBuilder
    ) {
        try {
            // Any parse failure, or a null config hitting the !!, is caught and ignored, and the
            // dialog is still dismissed below.
            val config = Gson().fromJson(saleBanner.url, RouteConfig::class.java)
            Router.dispatch(context, config!!)
        }catch (e: Exception){

        }
        dialog.dismiss()
    }

    private fun onNotShowClick(saleBanner: BannerModel, view: View, dialog: DialogBuilder) {
        // The id is saved under a fixed key before the dialog closes.
        KvStore.putString("key_speed_sale_banner_not_show_id", saleBanner.id)
        dialog.dismiss()
    }
}
