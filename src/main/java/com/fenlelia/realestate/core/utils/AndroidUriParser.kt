/*
 * Parses a string with Uri.parse and wraps the result in AndroidUri.
 */
package com.fenlelia.realestate.core.utils

import android.net.Uri

class AndroidUriParser : UriParser {

    override fun parse(uriString: String): UriWrapper? {
        return Uri.parse(uriString)?.let {
            AndroidUri(it)
        }
    }
}
