/*
 * Opens an external contact URL, starting from a caller's Context.
 */
package com.zalsafen.lantevex.navigation.contact

import android.content.Context

interface ExternalUrlContactNavigation {
    fun startFrom(context: Context, url: String)
}
