/*
 * Watches navigation in the integration web view. Loading the callback URL closes the flow through
 * the fragment and runs the listener manager. A progress bar covers the view until the first page
 * finishes loading.
 */
package com.fenlelia.messaging.core.integration.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationListenerManager

open class IntegrationWebViewClient(
    private val integrationWebViewFragment: IntegrationWebViewFragment,
    private val progressBar: ProgressBar,
    private val integrationCallbackUrl: String?
) : WebViewClient() {
    private val integrationListenerManager: IntegrationListenerManager =
        MessagingUI.objectLocator.provideIntegrationListenerManager()
    /**
     * Only the first page start hides the view, so later navigations keep the current page visible
     * while they load.
     */
    private var firstLoad = true

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Needs an exact string match; a null callback URL never matches, because url is non-null.
        if (url == integrationCallbackUrl) {
            integrationWebViewFragment.onClosedFromWebViewCallback(url)
            integrationListenerManager.execute()
            // Returning true stops WebView from loading the callback URL itself.
            return true
        }
        return false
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
        // Every finished page shows the view, which ends the hiding set up on the first load.
        view.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        super.onPageFinished(view, url)
    }
}
