/*
 * Measures latency and loss to a host in three ways: port probes through NetworkUtils.ping, the
 * system ping command, or timing a single UDP send. It can also rescale a measured value into a
 * min/max band. The probe helpers report total failure as 999, which scalePing passes through
 * unchanged.
 */
package app.utils

import app.util3.Logger
import app.util2.NetworkUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

object PingTester {


    /**
     * Multiplies s by percent/100 and clamps the result. Above maxPing it becomes maxPing minus a
     * random 0..20, or stays maxPing if that is not positive; below minPing it becomes minPing.
     * Example: s=300, percent=50, max=120, min=30 gives 150, so the result lands in 100..120.
     */
    fun scalePing(s: Int?, maxPing: Int, minPing: Int, percent: Int):Int{
        Logger.log(
            "TAG_PING",
            "s: $s" + "--" + "m:$maxPing" + "--" + "m:$minPing"   + "--" + "p:$percent"
        )
        // A null ping is treated as -1, which scales to at most 0 for a non-negative percent, so
        // any positive minPing is returned.
        var s = s ?: -1;
       var final = maxPing;
        //初始ping为999时不进行修改
        if(s != 999 || s <= 0){
            s = (s * (percent / 100.0)).toInt()
            if(s > maxPing) {
                val randomInt = (0..20).random()
                s = maxPing - randomInt
                if (s > 0) {
                    final = s
                }
            } else if(s < minPing){
                final = minPing
            }else{
                final = s
            }
        } else {
            final = s
        }
        Logger.log("TAG_PING", "final: $final")
        return final
    }

    fun pingPort(ip:String,port:Int):Int{
        return minPortPing(ip,port);
    }

    fun minPortPing( host: String,port:Int): Int {
        var minPing : Int = -1;
        // Two probes are made. A result of -1 counts as a failure, the smallest other result wins,
        // and the method returns 999 if both fail.
        for(i in 0..1) {
            val ping = NetworkUtils.ping(host , port);
            if (ping != -1 && ( minPing == -1 || ping < minPing)) {
                 minPing = ping;
            }
        }
        return if (minPing < 0) 999 else minPing
    }

    fun applyScaledPing(ping:Int,maxPing:Int?,minPing:Int?,percentage:Int?):Int{
        // Non-positive pings and any missing setting skip scaling and return ping as is.
        if (ping <= 0) return ping
        if (maxPing == null || minPing == null || percentage == null) return ping
        return scalePing(ping,maxPing,minPing,percentage)
    }

    fun pingHostStats(host: String): Pair<Int, String> {
        var packetLoss = "0"
        var minPing = -1
        try {
            // Sends one echo with a one-second deadline and parses its output lines for loss and
            // round-trip time; any exception leaves the defaults of 999 ms and "0" loss.
            val p: Process = Runtime.getRuntime().exec("ping -c 1 -w 1 $host")
            val inputStream = p.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            try {
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    if (line!!.contains("packet loss")) {
                        // From "1 packets transmitted, 1 received, 0% packet loss", skipping 10
                        // characters past the start of "received" (the word plus ", ") leaves "0".
                        val s = line!!.substring(line!!.indexOf("received") + 10, line!!.indexOf("%"))
                        packetLoss = s
                    }
                    if (line!!.isNotEmpty()) {
                        if (line!!.indexOf("time=")>0) {
                            val str = line!!.substring(line!!.indexOf("time="))
                            // Takes exactly four characters after "time=", so "time=12.3 ms"
                            // yields "12.3" and then 12.
                            val s1 = str.substring(str.indexOf("time=") + 5, str.indexOf("time=") + 9)
                            val flo = s1.toFloat()
                            val pint: Int = flo.toInt();
                            if(minPing ==-1 || pint < minPing){
                                minPing = pint;
                            }
                        }
                    }
                }
            } finally {
                reader.close()
                p.destroy()
            }
        } catch (e: Exception) {
        }
        val pingResult = if (minPing < 0) 999 else minPing
        return Pair(pingResult, packetLoss)
    }

    fun portPingLoss(host: String,port:Int): Pair<Int, String> {
        var successful = 0
        var minPing = -1
        for (i in 0 until 3) {
            val ping = NetworkUtils.ping(host,port)
            if (ping != -1) {
                successful++
                if (minPing == -1 || ping < minPing) {
                    minPing = ping
                }
            }
        }
        // Loss percent from three probes, truncated: two successes give 1 - 2/3 = 0.333, reported
        // as "33".
        val loss = 1 - successful / 3.0
        val packetLoss = (loss * 100).toInt().toString()
        val pingResult = if (minPing < 0) 999 else minPing
        return Pair(pingResult, packetLoss)
    }

    @Throws(IOException::class)
    fun measureUdpConnect(ip: String, port: Int): Int {
        val startTime: Long
        var endTime: Long
        //获取当前毫秒数 long 长整型
        startTime = System.currentTimeMillis()
        endTime = startTime
        try {
            //发送一个udp数据包，计算耗时
            val socket = DatagramSocket()
            try {
                val inetAddress = InetAddress.getByName(ip)
                val buffer = "udp connect".toByteArray()
                val packet = DatagramPacket(buffer, buffer.size, inetAddress, port)
                socket.send(packet)
            } finally {
                socket.close()
            }
            endTime = System.currentTimeMillis()
        } catch (e: SocketException) {
            e.printStackTrace()
            return -1
        }
        var str4: Int = (endTime - startTime).toInt()
        return str4
    }
}
