/*
 * Shows the page of a conversation alert action in a messaging web view. create packs the display
 * name and URL into the fragment arguments, onCreate reads them back into fields, and initWebView
 * uses them for the title and the page to load.
 */
package com.oblera.domain.messaging.ui.conversation.conversationalert

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.oblera.domain.messaging.ui.conversation.views.MessagingWebViewFragment

open class ConversationAlertWebViewFragment : MessagingWebViewFragment() {
    protected var conversationAlertDisplayName: String? = null
    protected var conversationAlertActionUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null, leaving the title null and no URL to load.
        arguments?.let {
            conversationAlertDisplayName = it.getString(CONVERSATION_ALERT_DISPLAY_NAME)
            conversationAlertActionUrl = it.getString(CONVERSATION_ALERT_ACTION_URL)
        }
    }

    override fun initWebView(view: View) {
        super.initWebView(view)
        webViewTitle.text = conversationAlertDisplayName
        // Nothing is loaded when the URL argument was absent.
        conversationAlertActionUrl?.let {
            webView.loadUrl(it)
        }
    }

    companion object {
        private const val CONVERSATION_ALERT_DISPLAY_NAME = "CONVERSATION_ALERT_DISPLAY_NAME"
        private const val CONVERSATION_ALERT_ACTION_URL = "CONVERSATION_ALERT_ACTION_URL"

        /**
         * The fully qualified class name, usable as a fragment tag.
         */
        val TAG: String = ConversationAlertWebViewFragment::class.java.name

        fun create(conversationAlertDisplayName: String, conversationAlertActionUrl: String) =
            ConversationAlertWebViewFragment().apply {
                // The Intent only serves to build a Bundle; its extras become the fragment
                // arguments under the two private keys.
                arguments = generateConversationAlertIntent(conversationAlertDisplayName, conversationAlertActionUrl).extras
            }

        private fun generateConversationAlertIntent(conversationAlertDisplayName: String, conversationAlertActionUrl: String): Intent {
            return Intent().apply {
                putExtra(CONVERSATION_ALERT_DISPLAY_NAME, conversationAlertDisplayName)
                putExtra(CONVERSATION_ALERT_ACTION_URL, conversationAlertActionUrl)
            }
        }
    }
}
