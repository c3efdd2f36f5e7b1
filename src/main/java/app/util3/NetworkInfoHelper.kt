/*
 * Collects device-describing text: a dump of each network interface with its addresses, and a
 * Bluetooth or device name taken from system settings. Both methods catch exceptions and return
 * empty or partial strings instead of failing.
 */
package app.util3

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import java.net.NetworkInterface
import java.util.Collections

object NetworkInfoHelper {

    fun getNetworkInfo(): String {
        return try {
            // If listing the interfaces throws, the whole method returns "".
            Collections.list(NetworkInterface.getNetworkInterfaces())
        } catch (_: java.lang.Exception) {
            return ""
        }.joinToString(separator = "") { ni ->
            val builder = StringBuilder()
            try {
                // Header per interface: name, index, MTU and flags, ending in "|". Pieces are
                // joined with no separator, so each one ends the line with its own newline.
                builder.append(
                    String.format(
                        "%s %d %d %b %b %b %b %b |",
                        ni.name, ni.index, ni.mtu, ni.isUp,
                        ni.supportsMulticast(), ni.isLoopback, ni.isPointToPoint,
                        ni.supportsMulticast()
                    )
                )

                ni.interfaceAddresses.forEach {
                    val strings = it.toString().split("/")
                    val strings1 = strings.indexOfLast { s -> s.isNotEmpty() }
                        .let { index -> if (index >= 0) strings.take(index + 1) else emptyList() }
                        .toTypedArray()
                    // Guards index 1: a text with nothing after its first slash yields fewer than
                    // two pieces and is skipped.
                    if (strings1.size > 1) {
                        builder.append(
                            String.format(
                                "%s/%d ",
                                strings1[1],
                                it.networkPrefixLength
                            )
                        )
                    }
                }
                builder.append("\n")

                builder.toString()
            } catch (_: java.lang.Exception) {
                // 出错时保留已写入的内容，但不换行
                builder.toString()
            }
        }
    }

    fun getBluetoothName(context: Context): String {
        // Priority order is System bluetooth_name, then Secure bluetooth_name, then Secure
        // device_name, and the first non-empty one wins, otherwise "". A read that throws counts
        // as empty, and TextUtils.isEmpty also treats a missing (null) value as empty.
        val nameFromSystemBluetooth = try {
            Settings.System.getString(context.contentResolver, "bluetooth_name")
        } catch (ex: Exception) {
            ""
        }
        val nameFromSecureBluetooth = try {
            Settings.Secure.getString(context.contentResolver, "bluetooth_name")
        } catch (ex: Exception) {
            ""
        }
        val nameFromSystemDevice = try {
            Settings.Secure.getString(context.contentResolver, "device_name")
        } catch (ex: Exception) {
            ""
        }
        if (!TextUtils.isEmpty(nameFromSystemBluetooth)) {
            return nameFromSystemBluetooth
        }
        if (!TextUtils.isEmpty(nameFromSecureBluetooth)) {
            return nameFromSecureBluetooth
        }
        if (!TextUtils.isEmpty(nameFromSystemDevice)) {
            return nameFromSystemDevice
        }
        return ""
    }
}
