package chooser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * Serves a web page's <input type="file">: opens the system picker the page asked for and hands
 * the picked files back to the page. The hosting activity forwards its activity result to
 * handleResult.
 */
class FileChooserHelper(private val activity: Activity) {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * A page may ask again before answering the previous request; that one is answered with
     * nothing first, as WebView expects every callback to be called once.
     */
    fun show(callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?) {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        try {
            activity.startActivityForResult(Intent.createChooser(intent, params?.title), REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * A cancelled picker gives the page an empty answer. Results arriving with no request pending
     * are ignored.
     */
    fun handleResult(resultCode: Int, data: Intent?) {
        val callback = filePathCallback ?: return
        filePathCallback = null
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
    }

    companion object {
        const val REQUEST_CODE = 12
    }
}
