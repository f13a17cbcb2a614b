/*
 * Web view screen for one alert action. create stores a display name and URL as fragment arguments
 * through an Intent's extras. onCreate reads them back under the same keys, and initWebView sets
 * the name as the title and loads the URL. The keys in create and onCreate must stay identical or
 * both fields stay null.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fenlelia.messaging.core.conversation.ui.views.MessagingWebViewFragment

open class ConversationAlertWebViewFragment : MessagingWebViewFragment() {

  protected var conversationAlertDisplayName: String? = null
  protected var conversationAlertActionUrl: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // With no arguments both fields stay null, so the title is empty and no page is loaded.
    arguments?.run {
      conversationAlertDisplayName = getString("CONVERSATION_ALERT_DISPLAY_NAME")
      conversationAlertActionUrl = getString("CONVERSATION_ALERT_ACTION_URL")
    }
  }

  override fun initWebView(view: View) {
    super.initWebView(view)

    webViewTitle.text = conversationAlertDisplayName
    conversationAlertActionUrl?.let { webView.loadUrl(it) }
  }

  companion object {
    val TAG: String = ConversationAlertWebViewFragment::class.java.name

    fun create(
      conversationAlertDisplayName: String,
      conversationAlertActionUrl: String
    ): ConversationAlertWebViewFragment =
      ConversationAlertWebViewFragment().also {
        // The Intent serves only to build a Bundle; its extras become the arguments.
        it.arguments = generateConversationAlertIntent(
          conversationAlertDisplayName,
          conversationAlertActionUrl
        ).extras
      }

    private fun generateConversationAlertIntent(
      conversationAlertDisplayName: String,
      conversationAlertActionUrl: String
    ): Intent {
      return Intent().apply {
        putExtra("CONVERSATION_ALERT_DISPLAY_NAME", conversationAlertDisplayName)
        putExtra("CONVERSATION_ALERT_ACTION_URL", conversationAlertActionUrl)
      }
    }
  }
}
