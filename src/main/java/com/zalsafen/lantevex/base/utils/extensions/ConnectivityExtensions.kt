/*
 * Classifies the device's active network by transport so callers can ask whether any recognised
 * connection exists. On API 23 and later it reads the active network's capabilities. Older
 * releases fall back to the deprecated network info type. Any missing network or unlisted
 * transport leaves the result at UNKNOWN.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.fenlelia.realestate.core.utils.extensions.getConnectivityManager

/**
 * Returns true only for Wi-Fi, cellular or VPN, so a network with any other transport counts as
 * not connected.
 */
fun Context.isConnected(): Boolean = getConnectionType(this) != ConnectionType.UNKNOWN

@Suppress("DEPRECATION")
private fun getConnectionType(context: Context): ConnectionType {
    var result = ConnectionType.UNKNOWN
    val connectivityManager = getConnectivityManager(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // If there is no active network, or its capabilities cannot be read, this is null and the
        // result stays UNKNOWN.
        val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (network != null) {
            // The checks run in order, so a network reporting both Wi-Fi and VPN transports is
            // classified as WIFI, not VPN.
            result = when {
                network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
                network.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.VPN
                else -> ConnectionType.UNKNOWN
            }
        }
    } else {
        // A null network info skips the block, leaving UNKNOWN.
        connectivityManager.activeNetworkInfo?.run {
            when (type) {
                ConnectivityManager.TYPE_WIFI -> result = ConnectionType.WIFI
                ConnectivityManager.TYPE_MOBILE -> result = ConnectionType.MOBILE
                ConnectivityManager.TYPE_VPN -> result = ConnectionType.VPN
                else -> result = ConnectionType.UNKNOWN
            }
        }
    }
    return result
}
