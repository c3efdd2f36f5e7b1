/*
 * Gives a web page a JavaScript bridge that either opens a share board or shows a poster that the
 * user can save. share parses the page's JSON into a SharePosterBean on the UI thread and picks a
 * path by its type. The poster path decodes the background and draws a QR code of the link with
 * the app logo. It then composes both with PosterGenerator and shows the result in a dialog whose
 * save button runs the permission check and gallery write. The dialog field is shared so that a
 * successful save can dismiss it, and close finishes the hosting activity.
 */
package com.dorvetor.module.web

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.webkit.JavascriptInterface
import android.widget.ImageView
import com.lib.base.BaseApp
import com.lib.core.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import dialog.DialogBuilder
import app.util2.GallerySaver
import app.util3.Logger
import app.util2.PosterGenerator
import com.google.gson.Gson
import app.permission.PermissionBuilder
import app.permission.PermissionCallback
import app.share.poster.SharePosterBean
import com.king.zxing.util.CodeUtils
import toast.ToastUtils
import app.utils.ImageUtils

class WebShareBridge(val activity: Activity? = null) {

    /**
     * Set by showPosterDialog, so each new poster replaces the previous reference; a successful
     * save dismisses it.
     */
    var dialog: DialogBuilder? = null

    private fun saveImage(bitmap: Bitmap) {
        // Storage permissions are only requested below API 29
        if (Build.VERSION.SDK_INT < 29) {
            PermissionBuilder.createBuilder(activity)
                .addPermissions(
                    arrayListOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ).request(object : PermissionCallback {

                    override fun onGranted(missedPermissions: MutableList<String>?, neverAsk: Boolean) {
                        saveBitmapToGallery(bitmap)
                    }

                    // A denial ends the flow with save_failed and writes nothing, whether or not
                    // neverAsk is set.
                    override fun onDenied(missedPermissions: MutableList<String>?, neverAsk: Boolean) {
                        super.onDenied(missedPermissions, neverAsk)
                        ToastUtils.showIntMessageToast(activity, R.string.save_failed)
                    }

                })
        } else {
            saveBitmapToGallery(bitmap)
        }
    }

    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // Writes through the application context as share.png with PNG compression, while the
        // result toasts still go through activity.
        GallerySaver.saveBitmap(
            BaseApp.appContext,
            bitmap,
            "share.png",
            "image/png",
            Bitmap.CompressFormat.PNG,
            onSuccess = {
                dialog?.dismiss()
                ToastUtils.showIntMessageToast(activity, R.string.save_success, true)
            },
            onFailure = {
                ToastUtils.showIntMessageToast(activity, R.string.save_failed)
            }
        )
    }

    /**
     * The board lists the two WEIXIN targets and MORE, plus two custom buttons whose keywords
     * copy_text and copy_link are what WebShareBoardListener matches on; the bean travels with
     * that listener.
     */
    private fun shareWithPanel(bean: SharePosterBean) {
        ShareAction(activity)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.MORE)
            .addButton("复制文本", "copy_text", "umeng_socialize_copy", "umeng_socialize_copy")
            .addButton("复制链接", "copy_link", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
            .setShareboardclickCallback(WebShareBoardListener(bean, this))
            .open()
    }

    private fun showPosterDialog(bitmap: Bitmap) {
        // With no activity the method returns before building, and dialog keeps its old value.
        dialog = DialogBuilder.Builder(activity ?: return)
            .setLayout(com.dorvetor.module.web.R.layout.dialog_share_image)
            .setOnClickListener(com.dorvetor.module.web.R.id.btn_save) { _, _ ->
                saveImage(bitmap)
            }
            .build()
        // The poster view is looked up after build, so the layout needs an iv_poster view; if it
        // is absent, the dialog shows without the image.
        dialog?.apply {
            (findViewById<ImageView?>(com.dorvetor.module.web.R.id.iv_poster))?.setImageBitmap(bitmap)
        }
        dialog?.show()
    }

    @JavascriptInterface
    fun share(bundle: String?) {
        Logger.log("TAG-Share", bundle)
        // Pages call in on the WebView's bridge thread; the board and the dialog need the main one.
        activity?.runOnUiThread {
            bundle?.apply {
                try {
                    // Any exception thrown while parsing or building the poster is caught below
                    // and only logged, so nothing is reported back to the page.
                    val json = Gson().fromJson(this, SharePosterBean::class.java)
                    // Type 2 opens the share panel, anything else renders a poster
                    if (json.type == 2) {
                        shareWithPanel(json!!)
                    } else {
                        val back = ImageUtils.decodeBase64Bitmap(json.background)
                        val logo = BitmapFactory.decodeResource(activity?.resources, R.mipmap.logo, null)
                        // The QR code encodes text, the same link the share board uses, at
                        // rect.size; PosterGenerator then places it at rect.x, rect.y on the
                        // background.
                        val qrCode = CodeUtils.createQRCode(json.text, json.rect.size, logo)
                        val bitmap =
                            PosterGenerator.generate(activity, back, qrCode, json.rect.x, json.rect.y);
                        showPosterDialog(bitmap!!)
                    }
                } catch (e: Exception) {
                    Logger.log("TAG-Share", e.message)
                }
            }
        }
    }

    @JavascriptInterface
    fun close() {
        // Lets the page end its screen; without an activity nothing happens.
        activity?.finish()
    }

}
