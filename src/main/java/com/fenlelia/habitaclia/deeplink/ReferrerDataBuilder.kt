package com.fenlelia.habitaclia.deeplink

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.core.utils.UriParser
import com.fenlelia.realestate.core.utils.UriWrapper
import com.zalsafen.lantevex.tracking.model.ReferrerData

@OpenClassOnDebug
class ReferrerDataBuilder(
    val uriParser: UriParser,
    val packageName: String,
    val scheme: String
) {

    fun build(uri: String?) = build(uri?.let(uriParser::parse))

    /**
     * Order matters. http(s) with a host comes first, then this app's own scheme, then android-app
     * URIs. Anything else, including http without a host, is Unknown. A null URI means a direct
     * open.
     */
    fun build(uri: UriWrapper?): ReferrerData = when {
        uri == null -> ReferrerData.DirectOpen
        isHttp(uri) -> ReferrerData.Http(uri.host, uri.url)
        isInternalApp(uri) -> ReferrerData.App(packageName, uri.url)
        isExternalApp(uri) -> {
            val referral = getAppPackageReferrer(uri)
            if (referral == null) {
                ReferrerData.Unknown(uri.url)
            } else {
                ReferrerData.App(referral, uri.url)
            }
        }
        else -> ReferrerData.Unknown(uri.url)
    }

    private fun isHttp(uriWrapper: UriWrapper) =
        (uriWrapper.scheme == "http" || uriWrapper.scheme == "https")
            && uriWrapper.host != null

    private fun isInternalApp(uriWrapper: UriWrapper) =
        uriWrapper.scheme == scheme

    private fun isExternalApp(uriWrapper: UriWrapper) =
        uriWrapper.scheme == "android-app"
            && uriWrapper.authority.isNullOrEmpty().not()

    private fun getAppPackageReferrer(uriWrapper: UriWrapper) = uriWrapper.authority
}
