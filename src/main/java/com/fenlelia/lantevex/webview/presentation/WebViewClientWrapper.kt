/*
 * Wraps WebViewClient so link navigations stay inside the same WebView, except tel, mailto, geo,
 * whatsapp and sms links, which go to an external app through an ACTION_VIEW intent. Page start
 * and finish are forwarded to two replaceable callbacks that do nothing by default.
 */
package com.fenlelia.lantevex.webview.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalsafen.lantevex.base.utils.extensions.canBeResolved
import timber.log.Timber

class WebViewClientWrapper : WebViewClient() {

    var onStartPageListener: () -> Unit = {}
    var onEndPageListener: () -> Unit = {}

    private val nativeUriSchemes = listOf("tel", "mailto", "geo", "whatsapp", "sms")

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
        loadUrlWith(view, request.url.toString())

    private fun loadUrlWith(view: WebView, url: String): Boolean {
        when {
            // If building or starting the intent fails, the error is logged through Timber and the
            // URL is not loaded in the WebView.
            nativeUriSchemes.any { url.startsWith(it) } -> {
                runCatching {
                    openNativeAppFor(view, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }.onFailure(Timber::e)
            }
            else -> view.loadUrl(url)
        }
        // Returning true tells the WebView the navigation was handled here, because loadUrl has
        // already started it or the link went to another app.
        return true
    }

    // Only starts the activity when some app can handle the intent.
    private fun openNativeAppFor(view: WebView, schemeIntent: Intent) {
        if (schemeIntent.canBeResolved(view.context)) {
            view.context.startActivity(schemeIntent)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onStartPageListener()
    }

    override fun onPageFinished(view: WebView, url: String) {
        onEndPageListener()
    }
}
