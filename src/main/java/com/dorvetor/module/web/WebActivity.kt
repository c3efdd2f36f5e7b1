/*
 * Shows the page named by the "url" extra in a WebView with JavaScript, DOM storage and file
 * access turned on. It exposes a WebShareBridge to the page under the name "android". The chrome
 * client drives the progress bar and grants the page's permission requests. It also sends file
 * uploads through a camera/storage permission request and then to a FileChooserHelper, which later
 * gets activity results from onActivityResult. The web client keeps every navigation inside this
 * view. After each page load it writes the "version" extra into the page's localStorage. Back
 * steps through the web history before it closes the screen.
 */
package com.dorvetor.module.web

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import chooser.FileChooserHelper
import app.util3.Logger
import app.util2.StatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.permission.PermissionBuilder
import app.permission.PermissionCallback
import webbinding.ActivityWebBinding
import java.io.File

open class WebActivity: BaseBindingActivity<ActivityWebBinding>() {
    override fun getLayoutId() = R.layout.activity_web
    /**
     * Created on the first file chooser request and then reused. Until it exists, activity results
     * are not forwarded anywhere.
     */
    private var fileChooserHelper: FileChooserHelper? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraImagePath: String? = null
    override fun initViews() {
        super.initViews()
        val url = intent.getStringExtra("url")
        Logger.debug("TAG_CCC", url)
        // A missing "url" extra loads an empty string.
        mDataBinding.webView.loadUrl(url ?: "")
        mDataBinding.webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccess = true
            setSupportZoom(true) // 支持缩放
            useWideViewPort = true // 支持双击缩放
            displayZoomControls = false // 隐藏缩放按钮
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN) // 适应屏幕
            loadWithOverviewMode = true // 是否设置加载的视图缩放到屏幕大小
            cacheMode = WebSettings.LOAD_NO_CACHE   // 不使用缓存
        }
        mDataBinding.webView.addJavascriptInterface(WebShareBridge(this), "android")
        // Appends to the existing user agent instead of replacing it.
        mDataBinding.webView.settings.userAgentString += ";kyc/h5face;kyc/2.0"
        mDataBinding.webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Shows load progress from 0 to 100. At 100 the bar hides and resets to 0.
                mDataBinding.progressBar.progress = newProgress
                if (newProgress == 100) {
                    mDataBinding.progressBar.visibility = View.GONE
                    mDataBinding.progressBar.progress = 0
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                this@WebActivity.lifecycleScope.launch(Dispatchers.Main) {
                    // Grants every resource the page asked for, on the main thread.
                    request?.grant(request.resources)
                }
            }

            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
            ): Boolean {
                // On grant, the helper gets the page's callback. On refusal, the callback gets
                // null right away.
                requestPermissionsThen({
                    if (fileChooserHelper == null) {
                        fileChooserHelper = FileChooserHelper(this@WebActivity)
                    }
                    fileChooserHelper?.show(filePathCallback, fileChooserParams)
                }) {
                    // Refused: the page gets no file, so it may ask again
                    filePathCallback?.onReceiveValue(null)
                }
                // Returning true claims the request, so the callback must be answered by either
                // branch above.
                return true
            }
        }
        mDataBinding.webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The default of -1 means the extra is absent. Any other value, for example 3,
                // runs setItem('version','3') after every page finish.
                val version = intent.getIntExtra("version", -1)
                if (version != -1) {
                    syncVersion(version.toString())
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Loads every requested URL in this same WebView instead of handing it to another
                // app.
                view?.loadUrl(request?.url.toString())
                return true
            }
        }
    }

    override fun prepareData() {
        super.prepareData()
        StatusBarHelper.setup(this)
        // nav_show defaults to true. The title and back action are set only when the bar is shown.
        val showTopBar = intent.getBooleanExtra("nav_show", true)
        mDataBinding.navigation.visibility = if (showTopBar) View.VISIBLE else View.GONE
        if (showTopBar) {
            val navName = intent.getStringExtra("nav_name")
            mDataBinding.navigation.setNavigationBackCallBack(this)
            mDataBinding.navigation.setTitle(navName)
        }
        mDataBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * denied runs only when nothing was granted; a partial grant runs action.
     */
    fun requestPermissionsThen(action: () -> Unit, denied: () -> Unit = {}) {
        // Below Android Q the storage permissions are requested along with the camera. From Q on,
        // only the camera is requested.
        val permissionGroups = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                 )
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
        PermissionBuilder.createBuilder(this)
            .addPermissionGroups(permissionGroups)
            .request(object: PermissionCallback {
                // Each call makes a new callback object, so this flag applies to one request only.
                private var granted = false

                override fun onGranted(permissions: MutableList<String>?, perpetual: Boolean) {
                    granted = true
                    action.invoke()
                }

                override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
                    if (!granted) denied.invoke()
                }
            })
    }

    fun syncVersion(version: String) {
        // The version is placed straight into the script text. The result of the evaluation is
        // ignored.
        val userDataObj = "window.localStorage.setItem('version','$version');"
        mDataBinding.webView.evaluateJavascript(userDataObj) { }
    }

    fun openFileChooser() {
        // Builds a chooser whose main choice is picking an image from the gallery, with the camera
        // offered as an extra option.
        val pikeImage = Intent(Intent.ACTION_PICK, null)
        pikeImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes to a file named with the current time in milliseconds, at the root of
        // external storage. The path is kept in cameraImagePath.
        cameraImagePath = Environment.getExternalStorageDirectory().absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, the file is shared through the FileProvider authority packageName
            // + ".fileProvider". Older versions use a plain file URI.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileProvider", File(cameraImagePath!!))
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(cameraImagePath!!)))
        }
        val chooser = Intent(Intent.ACTION_CHOOSER)
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser")
        chooser.putExtra(Intent.EXTRA_INTENT, pikeImage)
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        startActivityForResult(chooser, 12)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the helper whatever the request code, but only after the helper
        // has been created.
        fileChooserHelper?.run {
            handleResult(resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back steps through the web history first and closes the screen only when no history is
        // left.
        if (mDataBinding.webView.canGoBack()) {
            mDataBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
