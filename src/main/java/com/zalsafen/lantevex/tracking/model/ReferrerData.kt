/*
 * Describes a referrer as a name, a fixed type label and URI content, with null where a case lacks
 * a value.
 */
package com.zalsafen.lantevex.tracking.model

sealed class ReferrerData(
    val referrerName: String?,
    val referrerType: String,
    val referrerUriContent: String?
) {

    class App(
        packageName: String,
        url: String
    ) : ReferrerData(packageName, "App", url)

    class Http(
        host: String?,
        url: String
    ) : ReferrerData(host, "Http", url)

    /**
     * No referrer, so name and URI content are both null.
     */
    object DirectOpen : ReferrerData(null, "DirectOpen", null)

    class Unknown(
        url: String
    ) : ReferrerData(null, "Unknown", url)

    companion object
}
