/*
 * Transport categories for the active network, where UNKNOWN means none recognised.
 */
package com.zalsafen.lantevex.base.utils.extensions

internal enum class ConnectionType {
    UNKNOWN,
    WIFI,
    MOBILE,
    VPN,
}
