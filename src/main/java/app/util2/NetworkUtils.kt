/*
 * Answers connectivity questions for the app: it lists non-loopback IPv4 interfaces and addresses,
 * picks a free local port, probes a TCP port, and checks active, Wi-Fi, cellular and mobile-data
 * state. The public checks branch on API level. From API 23 (M) they read the NetworkCapabilities
 * of the active network through getNetworkCapabilities, and below that they read the older
 * NetworkInfo from ConnectivityManager. isPortAvailable builds on ping, so a failed local
 * connection counts as a free port. The lookups that take a nullable Context fall back to false
 * when the context, service or network is missing.
 */
package app.util2

import android.annotation.SuppressLint
import app.util3.Logger
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import java.io.IOException
import java.net.Inet6Address
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Proxy
import java.net.Socket
import java.net.SocketException

object NetworkUtils {

    /**
     * 获取所有网络接口
     */
    fun getInterfaceNames(): Array<String?>? {
        // Each non-loopback IPv4 address adds its interface name again, so an interface with two
        // such addresses appears twice, while IPv6 addresses never add a name.
        val list = ArrayList<String>()
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val ni = en.nextElement()
                val enumIpAddr = ni.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    //仅仅使用IPV4
                    if (inetAddress is Inet6Address) {
                        continue
                    }
                    val ip = inetAddress.hostAddress
                    // Only this exact string is skipped; the check compares text and does not test
                    // whether the interface itself is loopback.
                    if ("127.0.0.1" != ip) {
                        list.add(ni.name)
                    }
                }
            }
        } catch (e: SocketException) {
            // A SocketException during the walk is printed, and the names gathered up to that
            // point are still returned.
            e.printStackTrace()
        }
        // An empty result gives null instead of an empty array, so callers must handle null.
        return if (list.size > 0) {
            val strings = arrayOfNulls<String>(list.size)
            for (i in list.indices) {
                strings[i] = list[i]
            }
            strings
        } else {
            null
        }
    }

    /**
     * 获取空闲端口
     */
    fun getFreePort(): Int {
        var localPort: Int
        val socket = Socket()
        socket.soTimeout = 1000
        // Binding to port 0 lets the OS choose an ephemeral port; localPort read after the bind
        // gives that number, and close releases the port before it is returned.
        socket.bind(InetSocketAddress(0))
        localPort = socket.localPort
        socket.close()
        return localPort
    }

    /**
     * 获取IPV4形式的IP地址
     */
    fun getIpAddresses(): List<String> {
        val list = ArrayList<String>()
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val iface = interfaces.nextElement()
                val addresses = iface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val addr = addresses.nextElement()
                    //如果IPV6格式，退出此次循环，仅仅使用IPV4
                    if (addr is Inet6Address) {
                        continue
                    }
                    val ip = addr.hostAddress
                    if ("127.0.0.1" != ip) {
                        ip?.let { list.add(it) }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * 检查当前网络是否可用
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun isNetworkAvailable(context: Context?): Boolean {
        // The check is against API 23 (M); newer devices use the active network's capabilities and
        // older ones use the NetworkInfo path.
        val isSdkLollopop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        return if (isSdkLollopop) {
            hasActiveNetwork(context)
        } else {
            isActiveNetworkAvailableLegacy(context)
        }
    }

    /**
     * 检查当前网络连接方式是否为移动网络
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun isNetworkConnected(context: Context): Boolean {
        // The result says whether the active network uses a cellular transport on API 23 and up,
        // or below that whether the mobile network type is available.
        val isSdkLollopop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        return if (isSdkLollopop) {
            hasCellularTransport(context)
        } else {
            isMobileNetworkAvailable(context)
        }
    }

    /**
     * 检查网络连接方式是否为移动线路
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun isMobileNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = manager as? ConnectivityManager
        // False when the context is null, the service is not a ConnectivityManager, or no mobile
        // NetworkInfo exists.
        return connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isAvailable
            ?: false
    }

    /**
     * 判断mobile数据是否开启
     */
    @SuppressLint("PrivateApi")
    fun isMobileDataEnabled(context: Context?): Boolean {
        // Only the service lookup is guarded; on the reflective path below, a missing method or a
        // non-Boolean result throws to the caller.
        var telephonyManager: TelephonyManager? = null
        try {
            val tm = context?.getSystemService(Context.TELEPHONY_SERVICE)
            telephonyManager = tm as? TelephonyManager
        } catch (e: Exception) {
            // 获取失败时按没有TelephonyManager处理
        }
        if (telephonyManager == null) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            telephonyManager.isDataEnabled
        } else {
            // Below API 26 (O) the hidden getDataEnabled method is looked up on the runtime class
            // and invoked by reflection.
            val clsTelephonyManager = telephonyManager::class.java
            val getMobileDataEnabledMethod = clsTelephonyManager.getDeclaredMethod("getDataEnabled")
            val result = getMobileDataEnabledMethod.invoke(telephonyManager)
            result as Boolean
        }
    }

    /**
     * 检查当前网络连接方式是否为WiFi
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun isWifiNetworkAvailableLegacy(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        val manager = connectivityManager as? ConnectivityManager
        return manager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isAvailable ?: false
    }

    /**
     * 检查当前网络连接方式（已连接的是否是wifi）
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun hasWifiTransport(context: Context?): Boolean {
        val networkCapabilities = getNetworkCapabilities(context)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    /**
     * 检查当前网络连接方式（已连接的是否是WiFi）
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun isWifiConnected(context: Context): Boolean {
        // API 23 and up asks whether the active network has a Wi-Fi transport; older versions ask
        // whether the Wi-Fi network type is available, which does not mean it is the active one.
        val isSdkLollopop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        return if (isSdkLollopop) {
            hasWifiTransport(context)
        } else {
            isWifiNetworkAvailableLegacy(context)
        }
    }

    /**
     * 检查当前网络连接方式（已连接的是否是移动）
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun hasCellularTransport(context: Context?): Boolean {
        val networkCapabilities = getNetworkCapabilities(context)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    }

    /**
     * 检查当前网络连接方式（是否有连接）
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun hasActiveNetwork(context: Context?): Boolean {
        // Any non-null capabilities count as connected; no internet or validation capability is
        // checked.
        val networkCapabilities = getNetworkCapabilities(context)
        return networkCapabilities != null
    }

    /**
     * 获取当前网络链接方式
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun getNetworkCapabilities(context: Context?): NetworkCapabilities? {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        val manager =
            connectivityManager as? ConnectivityManager
        // With no active network, activeNetwork is null and the capabilities lookup yields null,
        // which the callers read as false.
        val activeNetwork = manager?.activeNetwork
        return manager?.getNetworkCapabilities(activeNetwork)
    }

    /**
     * 检查当前网络状态
     * android-api23 以下版本使用以下方法
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun isActiveNetworkAvailableLegacy(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        val manager =
            connectivityManager as? ConnectivityManager
        // Reads the active NetworkInfo; no active network gives false.
        return manager?.activeNetworkInfo?.isAvailable ?: false
    }
    /**
     * 检查指定端口是否可用
     */
    fun isPortAvailable(port: Int): Boolean {
        // A successful connect makes ping return the elapsed milliseconds, and only a failed or
        // timed-out connect gives -1, which is read here as the port being free.
        val state = ping("127.0.0.1", port)
        return state == -1
    }

    /**
     * Ping方式获取网页延时
     */
    fun ping(url: String, port: Int): Int {
        var time = 0L
        Logger.log("TAG_PING_NEW", "start-$url-$port")
        // Proxy.NO_PROXY makes the connect go directly to the host and ignore any system proxy.
        val socket = Socket(Proxy.NO_PROXY)
        try {
            socket.soTimeout = 1000
            socket.keepAlive = false
            // The start time is taken before InetSocketAddress is built, so a host-name lookup
            // counts toward the measured time; connect gives up after 1000 ms.
            val s = System.currentTimeMillis()
            socket.connect(InetSocketAddress(url, port), 1000)
            time = System.currentTimeMillis() - s
            socket.close()
            Logger.log("TAG_PING_NEW", "end-$url-$port----$time")
            // Elapsed milliseconds, for example 42 for a connect that took 42 ms; the finally
            // block closes the socket again, which has no effect once it is closed.
            return time.toInt()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            socket.close()
        }

        // Any exception, including a timeout or an unresolved host, ends here as -1.
        return -1
    }

}
