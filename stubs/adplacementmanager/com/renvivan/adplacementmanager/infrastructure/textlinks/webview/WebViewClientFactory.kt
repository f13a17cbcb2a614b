/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.webview

import android.webkit.WebViewClient
import com.renvivan.adplacementmanager.domain.textlinks.TextlinksConfiguration

/** Builds the web view client of the text links: a tapped link opens in its own screen. */
class WebViewClientFactory {
    fun createExternalActivityWebClient(configuration: TextlinksConfiguration): WebViewClient =
        TextlinksExternalActivityWebClient(configuration)
}
