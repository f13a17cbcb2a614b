/*
 * Watches navigation in an integration's WebView. A navigation to the configured callback URL is
 * intercepted, closes the flow through the fragment and runs the integration listeners, while
 * other URLs load normally. The WebView is hidden behind a progress bar only while the first page
 * loads.
 */
package com.oblera.domain.messaging.ui.integration

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.actions.IntegrationListenerManager
import com.oblera.domain.messaging.utils.areEquals

/**
 * This class is used to handle the WebView client actions when receiving a custom
 * callback URL for webView.
 */
open class IntegrationWebViewClient(private val integrationWebViewFragment: IntegrationWebViewFragment, private val progressBar: ProgressBar, private val integrationCallbackUrl: String?) : WebViewClient() {
    private val integrationListenerManager: IntegrationListenerManager = MessagingUI.objectLocator.provideIntegrationListenerManager()
    /**
     * True until the first onPageStarted, so later page starts never hide the WebView again.
     */
    private var firstLoad: Boolean = true

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val callbackUrl = url
        val isCallbackUrlFromWebView = areEquals(callbackUrl, integrationCallbackUrl)

        if (isCallbackUrlFromWebView) {
            // The fragment's presenter is notified before the listener manager runs.
            integrationWebViewFragment.onClosedFromWebViewCallback(callbackUrl)
            integrationListenerManager.execute()
        }

        // Returning true stops the WebView from loading the callback URL; false lets every other
        // URL load as usual.
        return isCallbackUrlFromWebView
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (firstLoad) {
            view.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            firstLoad = false
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Runs on every finished page, so it shows the WebView again after the first load; on
        // later loads it was never hidden.
        view.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        super.onPageFinished(view, url)
    }
}
