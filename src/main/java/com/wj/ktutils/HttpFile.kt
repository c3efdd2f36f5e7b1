/*
 * Holds the settings for one HTTP file transfer: result and progress callbacks, the URL, the
 * files, the request parameters and the listener and downloader objects, with a requestType string
 * alongside the "down" and "upload" values kept in the companion.
 */
package com.wj.ktutils

import android.content.Context
import com.obbevio.okhttp.OhFileCallBakListener
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.okhttp.util.DownLoad
import java.io.File

/**
 * http文件上传JavaBean
 */
class HttpFile {

    /**
     * Each callback defaults to a no-op lambda, so callers can invoke it without a null check.
     */
    var error: (Exception) ->Unit = {}
    var fail: (errorNo: String, strMsg: String?) -> Unit = {_, _->}
    var success: (t: Any) -> Unit = {}
    var start: () -> Unit = {}
    var finish: () -> Unit = {}
    var progress: (progress: Long, total: Long, done: Boolean?) -> Unit = {_, _, _->}

    var param: String = "files"
    var upFile: List<File>? = null
    var context: Context? = null
    var url: String? = null
    var requestType: String? = null
    var ohhttpparams: OhHttpParams? = null
    var listener: OhFileCallBakListener? = null
    var downLoad: DownLoad? = null

    companion object {
        /**
         * These are `var` rather than `const val`, so any code can reassign them at runtime.
         */
        var DOWN = "down"
        var UPLOAD = "upload"
    }
}
