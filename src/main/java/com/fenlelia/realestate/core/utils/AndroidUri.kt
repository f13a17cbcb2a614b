/*
 * Wraps an android.net.Uri behind UriWrapper, answering each query by delegating to the held Uri;
 * getUrl returns its string form.
 */
package com.fenlelia.realestate.core.utils

import android.net.Uri

class AndroidUri(val uri: Uri) : UriWrapper {
    override fun getHost(): String? {
        return uri.host
    }

    override fun getScheme(): String? {
        return uri.scheme
    }

    override fun getAuthority(): String? {
        return uri.authority
    }

    override fun getQueryParameter(key: String): String? {
        return uri.getQueryParameter(key)
    }

    override fun getUrl(): String {
        return uri.toString()
    }
}
