/*
 * Sorts the URI that opened the app into a ReferrerData case. No URI means a direct open, http or
 * https with a host is a web referrer, and this app's own scheme is an internal app open. An
 * android-app URI names the referring package through its authority, and anything else is Unknown.
 */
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

    /**
     * A null string and a string the parser rejects both reach the UriWrapper overload as null, so
     * both give DirectOpen.
     */
    fun build(uri: String?) = build(uri?.let(uriParser::parse))

    fun build(uri: UriWrapper?): ReferrerData = when {
        uri == null -> ReferrerData.DirectOpen
        isHttp(uri) -> ReferrerData.Http(uri.getHost(), uri.getUrl())
        isInternalApp(uri) -> ReferrerData.App(packageName, uri.getUrl())
        isExternalApp(uri) -> {
            val referral = getAppPackageReferrer(uri)
            if (referral == null) {
                ReferrerData.Unknown(uri.getUrl())
            } else {
                ReferrerData.App(referral, uri.getUrl())
            }
        }
        else -> ReferrerData.Unknown(uri.getUrl())
    }

    private fun isHttp(uriWrapper: UriWrapper) =
        (uriWrapper.getScheme() == "http" || uriWrapper.getScheme() == "https")
            && uriWrapper.getHost() != null

    private fun isInternalApp(uriWrapper: UriWrapper) =
        uriWrapper.getScheme() == scheme

    private fun isExternalApp(uriWrapper: UriWrapper) =
        uriWrapper.getScheme() == "android-app"
            && uriWrapper.getAuthority().isNullOrEmpty().not()

    private fun getAppPackageReferrer(uriWrapper: UriWrapper) = uriWrapper.getAuthority()
}
