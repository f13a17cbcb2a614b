/*
 * Parses a string with Android's Uri and wraps the result in AndroidUri as a UriWrapper.
 */
package com.zalsafen.lantevex.base.utils

import android.net.Uri

internal class AndroidUriParser : UriParser {
    override fun parse(uriString: String): UriWrapper? {
        val uri = Uri.parse(uriString)
        return if (uri != null) {
            AndroidUri(uri)
        } else {
            null
        }
    }
}
