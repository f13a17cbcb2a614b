/*
 * Opens a URL from a Context. The optional enum supplies a MIME type string for PDF or MP4 video,
 * and it defaults to null.
 */
package com.zalsafen.lantevex.navigation.common

import android.content.Context

interface UriNavigation {
    fun startFrom(context: Context, url: String, contentType: UriContentType? = null)

    enum class UriContentType(val type: String) {
        PDF("application/pdf"),
        VIDEO("video/mp4");
    }
}
