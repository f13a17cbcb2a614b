/*
 * Sorts a referrer into ReferrerData. A null uri gives DirectOpen. Http or https with a host gives
 * Http. The lantevex scheme gives App under a fixed package name. Android-app with a non-empty
 * authority gives App named by that authority. Anything else gives Unknown. The branches of when
 * are tested in order, and the first match wins.
 */
package com.zalsafen.lantevex.tracking

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.base.utils.UriParser
import com.zalsafen.lantevex.base.utils.UriWrapper
import com.zalsafen.lantevex.tracking.model.ReferrerData
import com.zalsafen.lantevex.tracking.model.ReferrerData.App
import com.zalsafen.lantevex.tracking.model.ReferrerData.DirectOpen
import com.zalsafen.lantevex.tracking.model.ReferrerData.Http
import com.zalsafen.lantevex.tracking.model.ReferrerData.Unknown

@OpenClassOnDebug
class ReferrerDataBuilder(
    private val uriParser: UriParser
) {

    /**
     * A null string and a string the parser rejects both reach the null branch, giving DirectOpen.
     */
    fun build(uri: String?): ReferrerData = build(uri?.let { uriParser.parse(it) })

    fun build(uri: UriWrapper?): ReferrerData = when {
        uri == null -> DirectOpen
        isHttp(uri) -> Http(uri.host, uri.url)
        // Every lantevex-scheme uri is reported under this fixed package name.
        isInternalApp(uri) -> App("com.pelvoria.lantevex", uri.url)
        // The authority becomes the package name. If getAppPackageReferrer returns null, the
        // result falls back to Unknown.
        isExternalApp(uri) -> getAppPackageReferrer(uri)
            ?.let { App(it, uri.url) }
            ?: Unknown(uri.url)
        else -> Unknown(uri.url)
    }


    /**
     * An http or https uri with a null host is not Http; it drops through to Unknown.
     */
    private fun isHttp(uri: UriWrapper) =
        (uri.scheme == "http" || uri.scheme == "https") && uri.host != null

    private fun isInternalApp(uri: UriWrapper) = uri.scheme == "lantevex"

    private fun isExternalApp(uri: UriWrapper) = uri.scheme == "android-app" && !uri.authority.isNullOrEmpty()

    private fun getAppPackageReferrer(uri: UriWrapper): String? = uri.authority
}
