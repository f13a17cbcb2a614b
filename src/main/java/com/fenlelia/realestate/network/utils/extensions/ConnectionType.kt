/*
 * Transport kinds a connectivity check reports, with UNKNOWN when none match.
 */
package com.fenlelia.realestate.network.utils.extensions

internal enum class ConnectionType {
    UNKNOWN,
    WIFI,
    MOBILE,
    VPN
}
