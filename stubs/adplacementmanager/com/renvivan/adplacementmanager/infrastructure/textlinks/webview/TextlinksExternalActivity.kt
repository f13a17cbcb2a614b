/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.textlinks.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/** Shows a tapped text link ("textlinks_url") in a web view set up by its configurer ("textlinks_configurer"). */
class TextlinksExternalActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra("textlinks_configurer") as? TextlinksWebViewConfigurer)?.applyTo(webView)
        setContentView(webView)
        intent.getStringExtra("textlinks_url")?.let { webView.loadUrl(it) }
    }
}
