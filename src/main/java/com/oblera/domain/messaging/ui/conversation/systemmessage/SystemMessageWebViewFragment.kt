/*
 * Shows a system message's link in a web view. create packs the label, URL, subtype and
 * close-callback URL into the fragment arguments, and onCreate reads them back before initWebView
 * sets the title and loads the URL. The string keys used to write and to read the arguments must
 * match.
 */
package com.oblera.domain.messaging.ui.conversation.systemmessage

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.oblera.domain.messaging.ui.conversation.views.MessagingWebViewFragment

open class SystemMessageWebViewFragment: MessagingWebViewFragment() {

    companion object {
        val TAG: String = SystemMessageWebViewFragment::class.java.name

        fun create(linkLabel: String?, linkUrl: String?, subtype: String, callbackUrlToClose: String) =
            SystemMessageWebViewFragment().apply {
                // The Intent only serves to build the extras Bundle, which becomes the arguments.
                arguments = generateConversationAlertIntent(linkLabel, linkUrl, subtype, callbackUrlToClose).extras
            }

        private fun generateConversationAlertIntent(
            linkLabel: String?,
            linkUrl: String?,
            subtype: String,
            callbackUrlToClose: String
        ): Intent {
            return Intent().apply {
                putExtra("label", linkLabel)
                putExtra("link", linkUrl)
                putExtra("subType", subtype)
                putExtra("SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE", callbackUrlToClose)
            }
        }
    }

    /**
     * Protected so subclasses can read the values that onCreate takes from the arguments.
     */
    protected var systemMessageLinkLabel: String? = null
    protected var systemMessageLinkUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both fields stay null, so initWebView shows no title and loads
        // nothing.
        systemMessageLinkLabel = arguments?.getString("label")
        systemMessageLinkUrl = arguments?.getString("link")
        setCallbackUrlToClose(arguments?.getString("SYSTEM_MESSAGE_CALLBACK_URL_TO_CLOSE"))
    }

    /**
     * Uses the fields set in onCreate. A null URL leaves the web view as it is.
     */
    override fun initWebView(view: View) {
        super.initWebView(view)
        webViewTitle.text = systemMessageLinkLabel
        systemMessageLinkUrl?.let { urlToLoad ->
            webView.loadUrl(urlToLoad)
        }
    }
}
