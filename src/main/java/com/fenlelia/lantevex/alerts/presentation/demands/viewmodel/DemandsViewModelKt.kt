/*
 * Parses the string as a URI and returns its "stc" query parameter, or null if parsing throws.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

import android.net.Uri

private const val DISABLED_PAGE_SIZE = 6

private const val DEFAULT_VALUE_FROM_NOTIFICATION_EXTRA = 0

internal fun String.getStc(): String? {
    val uri: Uri = runCatching { Uri.parse(this) }.getOrElse { return null }
    return uri.getQueryParameter("stc")
}
