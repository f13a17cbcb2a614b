/*
 * Opens a link that asks for a new window in an external app through an ACTION_VIEW intent,
 * instead of opening a second WebView window.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

open class IntegrationWebChromeClient : WebChromeClient() {
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // The hit test extra holds the link under the last touch; without a link, nothing is
        // launched.
        val webHref = view?.hitTestResult?.extra

        if (webHref != null && view?.context != null) {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webHref)))
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link; leave the page as it is.
            }
        }

        // Returning false tells WebView that no new window was created.
        return false
    }
}
