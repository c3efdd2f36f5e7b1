/*
 * Extension helpers for views and strings: dp conversion, link text, Glide image loading, base64
 * bitmaps, RSA wrappers, debounced clicks and the device's Android ID. Each helper hands its work
 * to a platform or library call, and the top-level duplicates carry JVM names so Java callers can
 * reach them.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.Settings
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.linktext.LinkHelper
import app.utils.RsaUtil
import app.widget.DebounceClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import transform.BorderTransformation
import linkclick.LinkClickListener

/**
 * 扩展函数
 */

fun String.copyToClipboard(context: Context) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setText(this)
}


/**
 * Uses the system display metrics, so density overrides on the app's own resources are ignored; 16
 * at density 2.0 gives 32f.
 */
fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * The JvmName avoids a JVM signature clash with the extension above, which also compiles to a
 * static dpToPx(Number).
 */
@JvmName("dpToPxOf")
fun dpToPx(value: Number): Float = value.dpToPx()

fun TextView.setLinkText(
    sourceStr: String,
    linksStr: List<String>,
    @ColorRes color: Int,
    listener: LinkClickListener
) {
    // The color resource is resolved through the view's context before LinkHelper gets it, and
    // links are drawn without underline.
    LinkHelper.Builder()
        .setContent(sourceStr)
        .setTextView(this)
        .setLinkList(linksStr)
        .setColor(ContextCompat.getColor(context, color))
        .setShouldShowUnderLine(false)
        .setLinkClickListener(listener)
        .build()
}

/**
 * Load an image with border and circular corner.
 *
 * @receiver Image's url to load.
 */
fun String.loadCircleImage(image: ImageView, @DrawableRes errorRes: Int) {
    try {
        // The current drawable serves as placeholder, so the previous image stays until the load
        // finishes; exceptions during setup are swallowed.
        Glide.with(image)
            .load(this)
            .error(errorRes)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(image.drawable)
            .transform(BorderTransformation(image.context, 1, Color.parseColor("#ffffff")))
            .into(image)
    } catch (ignore: Exception) {
    }

}

/**
 * Load an image with base64.
 *
 * @receiver Image's url, as base64.
 */
fun String.loadBase64Image(image: ImageView) {
    val bitmap = try {
        // Keeps only the text after the first comma, as in a data URI like
        // data:image/png;base64,AAAA; without a comma the index throws, bitmap is null and the
        // view is cleared.
        val array = Base64.decode(this.split(",".toRegex())[1], Base64.DEFAULT)
        BitmapFactory.decodeByteArray(array, 0, array.size)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    image.setImageBitmap(bitmap)
}

/**
 * 圆形图片
 */
fun String.loadPlaceholderCircleImage(image: ImageView, @DrawableRes placeholderRes: Int) {
    try {
        Glide.with(image)
            .load(this)
            .apply(RequestOptions().placeholder(placeholderRes).circleCrop())
            .into(image)
    } catch (ignore: Exception) {
    }
}

fun String.decryptPrivate(): String {
    return RsaUtil.decryptByPrivateKey(this)
}

/**
 * Encrypts the string and returns the encrypted bytes as a string.
 */
fun String.encryptData2(): String {
    // The encrypted bytes are turned into a String with the default charset.
    return RsaUtil.encryptData(this).let { String(it) }
}

fun View.setClickListener(onClickListener: View.OnClickListener) {
    // Clicks reach the given listener only through DebounceClickListener's onDebouncedClick, so
    // that class decides which clicks pass.
    setOnClickListener(object : DebounceClickListener() {
        override fun onDebouncedClick(v: View?) {
            onClickListener.onClick(v)
        }
    })
}

fun View.setClickAction(onClickListener: (View?) -> Unit) {
    setOnClickListener(object : DebounceClickListener() {
        override fun onDebouncedClick(v: View?) {
            onClickListener(v)
        }
    })
}

/**
 * Named for the JVM because the extension above compiles to the same static signature.
 */
@JvmName("setClickActionOn")
fun setClickAction(view: View, onClickListener: (View?) -> Unit) = view.setClickAction(onClickListener)

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String {
    return Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ANDROID_ID
    )
}
