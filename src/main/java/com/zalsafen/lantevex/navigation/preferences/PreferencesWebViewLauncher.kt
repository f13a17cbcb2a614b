/*
 * Opens a preferences web view with a title and url, and acts as a deep-link launcher.
 */
package com.zalsafen.lantevex.navigation.preferences

import android.content.Context
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

interface PreferencesWebViewLauncher : DeepLinkLauncher {

    /**
     * enableLocalStorage defaults to false, so callers must opt in to local storage.
     */
    fun startFrom(
        context: Context,
        title: String,
        url: String,
        enableLocalStorage: Boolean = false
    )

    /**
     * One External contract matches any URL containing lantevex-life/ anywhere, since the pattern
     * has .* on both sides.
     */
    override fun deepLinkContracts(): List<DeepLinkContract.External> {
        return listOf(
            DeepLinkContract.External(
                "preferences_lantevex-life_webview",
                ".*lantevex-life/.*"
            )
        )
    }

    companion object
}
