/*
 * Reports whether the device is online by classifying the active network's transports. A network
 * with no Wi-Fi, cellular or VPN transport counts as disconnected.
 */
package com.fenlelia.realestate.network.utils.extensions

import android.content.Context
import android.net.NetworkCapabilities
import com.fenlelia.realestate.core.utils.extensions.getConnectivityManager

internal fun Context.isConnected(): Boolean {
    with(getConnectionType(this)) {
        return this != ConnectionType.UNKNOWN
    }
}

private fun getConnectionType(context: Context): ConnectionType {
    with(context) {
        var result = ConnectionType.UNKNOWN
        val cm = getConnectivityManager(context)
        // Missing capabilities leave UNKNOWN. When several transports are present, Wi-Fi wins over
        // cellular and cellular over VPN.
        cm.getNetworkCapabilities(cm.activeNetwork)?.run {
            result = when {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
                hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.VPN
                else -> result
            }
        }
        return result
    }
}
