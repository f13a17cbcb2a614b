/*
 * Launches a URL in a custom tab; the new-task flag defaults to false.
 */
package com.zalsafen.lantevex.navigation.common

import android.content.Context

interface CustomTabNavigation {
    fun launchCustomTabUrl(context: Context, url: String, addFlagNewTask: Boolean = false)
}
