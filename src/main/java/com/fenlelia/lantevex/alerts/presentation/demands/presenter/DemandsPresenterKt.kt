/*
 * Reads the "stc" query parameter from a Uri, or null when absent.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.presenter

import android.net.Uri

private const val DISABLED_PAGE_SIZE: Int = 6

internal val Uri.stc: String?
    get() = getQueryParameter("stc")
