/*
 * An OkHttp interceptor that stamps each outgoing request with device, app and locale headers,
 * fills in a stored Authorization token when the caller gave none, and signs the result. intercept
 * builds the headers first, then hands both the built request and its builder to signRequest,
 * which reads the x- headers back and merges in form fields. It hashes their sorted key=value
 * string and writes the sign header onto the same builder. After the call proceeds, a 401 on a
 * request that arrived without its own Authorization header posts an auth-failed event on HiBus.
 */
package app.network

import android.os.Build
import android.text.TextUtils
import com.lib.base.BaseApp
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import java.util.TreeMap
import k4.SignHasher
import app.util.getAndroidId
import app.util3.Logger
import app.bus.HiBus
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.prefs.KvStore
import app.config3.ApiConfig
import app.utils.ChannelUtils
import app.utils.DeviceInfoCollector
import app.utils.LocaleHelper
import kotlin.text.Charsets

/**
 * Sign 签名生成规则：
 * 签名相关请求头与请求参数按 key 升序排序，（key=value&）拼接字符串 + sign=ApiConfig.instance.appKey，
 * 取哈希并转大写后写入 sign 请求头
 * 签名实现：SignInterceptor
 *
 * Platform 平台、Channel 渠道、deviceId 设备id、version 版本号、timestamp 时间戳统一添加到请求头
 */
class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // 统计参数添加统一到请求头
        requestBuilder.header("x-platform", "android")
            .header("x-device-id", BaseApp.app.uuid() ?: BaseApp.appContext.getAndroidId())
            .header("X-Requested-With", "XMLHttpRequest")
            .header("x-timestamp", (System.currentTimeMillis() / 1000L).toString())
            .header("x-device-model", URLEncoder.encode(Build.BRAND + "|" + Build.MODEL, Charsets.UTF_8.name()))
            .header("x-version", BaseApp.app.versionCode().toString())
            .header("x-bundle-id", BaseApp.appContext.packageName)
            .header("x-channel", getChannel())
            .header("x-language", LocaleHelper.getLanguageCode())
            .header("x-install_referrer", getInstallReferrer())
            .header("x-bundle-type", BaseApp.app.xBundleType())
            .header("x-hostname", URLEncoder.encode(DeviceInfoCollector.getDeviceName(BaseApp.appContext), Charsets.UTF_8.name()))
            .header("x-system-version", Build.VERSION.SDK_INT.toString())
            .header("x-social", "true")

        // 子设备信息
        val subDeviceInfo = BaseApp.app.subDeviceId()
        // The header is set only when the sub-device value is non-null and non-empty.
        if (subDeviceInfo?.isNotEmpty() == true) {
            requestBuilder.header("x-sub-device-info", subDeviceInfo)
        }

        val token = request.header("Authorization")
        // Only a missing or empty caller-supplied token is replaced, so an explicit Authorization
        // header always wins.
        if (token.isNullOrEmpty()) {
            BaseApp.app.authorization()?.let {
                requestBuilder.header("Authorization", it)
            }
        }

        // The request is built once so signRequest can read back the headers just set, and the
        // same builder is passed so the sign header lands next to them.
        val signRequest = signRequest(requestBuilder.build(), requestBuilder)
        val proceed = chain.proceed(signRequest)

        // The check uses the original header, so a 401 posts the event only when the caller sent
        // no Authorization header at all; an empty one does not trigger it.
        if (proceed.code == 401 && token == null) {
            HiBus.liveDataFor("event_core_account_auth_failed", Boolean::class.java).postValue(true)
        }
        return proceed
    }

    fun signRequest(request: Request, builder: Request.Builder): Request {
        val params = TreeMap<String, String>()
        // These four headers must already be present, since a missing one makes the !! throw;
        // intercept always sets them before this call.
        params["x-timestamp"] = request.headers["x-timestamp"]!!
        params["x-platform"] = request.headers["x-platform"]!!
        params["x-device-id"] = request.headers["x-device-id"]!!
        params["x-device-model"] = request.headers["x-device-model"]!!

        // Form names and values are URL-decoded before signing; in the TreeMap a repeated name
        // keeps its last value, and a field named like a header replaces that header's value.
        if (request.body is FormBody) {
            val formBody = request.body as FormBody
            for (i in 0 until formBody.size) {
                val name: String = formBody.encodedName(i)
                val neName: String = URLDecoder.decode(name, Charsets.UTF_8.name())
                val value: String = formBody.encodedValue(i)
                val value2: String = URLDecoder.decode(value, Charsets.UTF_8.name())

                params[neName] = value2
            }
        } else {
            val url = request.url
            if (!TextUtils.isEmpty(url.encodedQuery)) {
                for (name in url.queryParameterNames) {
                    val value: String? = url.queryParameter(name)
                    if (TextUtils.isEmpty(value) || "null" == value || "" == value) {
                        val neName: String = URLDecoder.decode(name, Charsets.UTF_8.name())
                        val value2: String = URLDecoder.decode(value.orEmpty(), Charsets.UTF_8.name())
                        params[neName] = value2
                    }
                }
            }
        }

        // TreeMap iterates keys in ascending order, so {x-timestamp=100, x-platform=android}
        // becomes "x-platform=android&x-timestamp=100" before the sign suffix.
        val sb = StringBuffer()
        var isAdd = false
        for ((key, value) in params) {
            // Entries with empty values are left out of the string entirely, with no key and no
            // separator.
            if (value.isEmpty()) continue
            // 拼接&
            if (isAdd) {
                sb.append("&")
            }
            sb.append(key).append("=").append(value)
            isAdd = true
        }
        // 添加固定签名参数
        sb.append("&").append("sign=${ApiConfig.instance.appKey}")
        // 日志中隐藏签名密钥
        Logger.d("TAG-VPN_sign", sb.substring(0, sb.lastIndexOf("sign=")) + "sign=***")
        // 签名并添加sign到header
        val sign = SignHasher.hash(sb.toString()).uppercase(Locale.getDefault())
        // The uppercase hash goes onto the builder, so the returned request carries it alongside
        // every earlier header.
        builder.header("sign", sign)

        return builder.build()
    }

    fun getInstallReferrer(): String {
        // Returns an empty string when no referrer is stored.
        return KvStore.instance.getString("key_core_install_referrer") ?: ""
    }

    fun getChannel(): String {
        // A stored referrer channel takes priority, and ChannelUtils is consulted only when that
        // value is absent.
        return KvStore.instance.getString("key_core_install_referrer_ch") ?: ChannelUtils.getChannel(BaseApp.appContext)
    }
}
