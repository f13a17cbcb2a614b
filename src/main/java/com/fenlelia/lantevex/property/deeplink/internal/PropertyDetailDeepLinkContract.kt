package com.fenlelia.lantevex.property.deeplink.internal

import android.content.Intent
import android.net.Uri

/**
 * Returns the Uri in the url query parameter of the uri extra; if the extra is missing or blank,
 * or has no url parameter, returns the intent's data, which may be null.
 */
internal fun propertyDetailDeepLinkDataFromIntent(intent: Intent) = with(intent) {
    // Try to get where the uri is located.
    val source = getStringExtra("uri")
        .orEmpty()
        .ifBlank { null }

    if (source != null) {
        // The target uri is expected in the `url` query parameter.
        val urlParam = Uri.parse(source).getQueryParameter("url")

        if (urlParam != null) {
            Uri.parse(urlParam)
        } else {
            data
        }
    } else {
        data
    }
}
