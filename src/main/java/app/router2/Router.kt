/*
 * Turns a JSON route description into navigation. routeWithParams reads a RouteConfig from a
 * "params" value plus extra string values, routeFromJson parses the whole string as a RouteConfig,
 * and both end in dispatch. dispatch switches on the route type to open a web page through the
 * IDorreViaService found by ARouter, the system browser, a native activity, or a main tab via an
 * HiBus event. The entry points return true when a known type was handled and false otherwise.
 */
package app.router2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bus.HiBus
import com.module.bridging.web.IDorreViaService
import com.google.gson.Gson
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter

object Router {

    // 1. webView 方式
    const val TYPE_WEB_VIEW = "webView"

    // 2. browser 方式
    // {"type":"browser", "url":"http:\/\/www.baidu.com"}
    const val TYPE_BROWSER = "browser"

    // 3. share 方式
    // {"type":"share", "url":"http:\/\/www.baidu.com\/share"}
    const val TYPE_SHARE = "share"

    // 4. activity 方式
    const val TYPE_ACTIVITY = "activity"

    // 带 h5 传参的处理方式
    fun routeWithParams(context: Context?, str: String?): Boolean {
        if(str.isNullOrEmpty()){
            return false
        }
        // Example: {"params": <route JSON with "keys":["id"]>, "id":"42"} yields paramsMap
        // {id=42}, which dispatch passes on as intent extras.
        try {
            val jsonObject = JSONObject(str)
            val params = jsonObject.getString("params")
            val configData: RouteConfig? = Gson().fromJson(params, RouteConfig::class.java)
            val paramsMap = hashMapOf<String, String>()
            configData!!.keys?.forEach { key ->
                try {
                    // A key absent from the outer object throws here and is only skipped, so the
                    // other keys still go through.
                    val value: String = jsonObject.getString(key)
                    paramsMap[key] = value
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return dispatch(context,configData,paramsMap)
        }catch (e:Exception){
            // Any failure in this block, including a null config or an exception from dispatch,
            // retries with the whole string treated as a plain RouteConfig.
            return routeFromJson(context,str)
        }
    }
    fun routeFromJson(context: Context?, str: String?): Boolean {
        if(str.isNullOrEmpty()){
            return false
        }
        try {
            val data: RouteConfig? = Gson().fromJson(str, RouteConfig::class.java)
            // A null parse result throws on !! and lands in the catch, which returns false.
            return dispatch(context, data!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @Throws(ClassNotFoundException::class)
    fun dispatch(context: Context?, data: RouteConfig, paramsMap: HashMap<String, String>? = null): Boolean {
        // Looked up on each call; when no service is registered this is null, and the web branches
        // open nothing but still return true.
        val iDorreViaService =
            ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService

        when (data.type) {
            // 1.webView
            TYPE_WEB_VIEW -> {
                // webView 且 act_android 存在时，需要使用 Android 原生实现
                if (!data.actAndroid.isNullOrEmpty()) {
                    iDorreViaService?.openWebClass(
                        context,
                        data.url,
                        data.actAndroid, data.isNavShow(), data.isNeedToken())
                } else {
                    // webView 且 act_android 不存在时，使用 IDorreViaService
                    iDorreViaService?.openWeb(context, data.url, data.isNavShow(), data.isNeedToken())
                }
            }
            // 2.系统浏览器
            TYPE_BROWSER -> {
                val uri = Uri.parse(data.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // 只有在 context instanceof Activity 时，才不需要 FLAG_ACTIVITY_NEW_TASK
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context?.startActivity(intent)
            }
            // 3.分享
            TYPE_SHARE -> {
                iDorreViaService?.openWeb(context, data.url, data.isNavShow(), data.isNeedToken())
            }
            // 4.原生页面
            TYPE_ACTIVITY -> {
                // act_android 存在时，直接跳原生实现
                if (!data.actAndroid.isNullOrEmpty()) {
                    // actAndroid must be a fully qualified class name; an unknown one throws
                    // ClassNotFoundException to the caller.
                    val intent = Intent(context, Class.forName(data.actAndroid))
                    // 只有在 context instanceof Activity 时，才不需要 FLAG_ACTIVITY_NEW_TASK
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    paramsMap?.forEach { (key, value) ->
                        intent.putExtra(key, value)
                    }
                    context?.startActivity(intent)
                     }else {
                    // Without actAndroid, the fragment name picks a main tab index posted on the
                    // event_core_main_switch_page bus: speed 0, game 1, vip 2, me 3; any other
                    // name posts nothing.
                    data.fragment?.let { fragment ->
                        fragment.takeIf { fragment == "vip" }?.let {
                            HiBus.liveDataFor("event_core_main_switch_page", Int::class.java).postValue(2)
                        }
                        fragment.takeIf { fragment == "me" }?.let {
                            HiBus.liveDataFor("event_core_main_switch_page", Int::class.java).postValue(3)
                        }
                        fragment.takeIf { fragment == "game" }?.let {
                            HiBus.liveDataFor("event_core_main_switch_page", Int::class.java).postValue(1)
                        }
                        fragment.takeIf { fragment == "speed" }?.let {
                            HiBus.liveDataFor("event_core_main_switch_page", Int::class.java).postValue(0)
                        }
                    }
                }
            }
            else -> {
                return false
            }
        }
        // Reached for every known type, even when nothing was opened.
        return true
    }


}
