/*
 * Opens a titled web view on a URL; local storage stays off unless requested.
 */
package com.zalsafen.lantevex.navigation.preferences

import android.content.Context

interface PreferencesWebViewNavigation {

    fun startFrom(context: Context, title: String, url: String, enableLocalStorage: Boolean = false)
}
