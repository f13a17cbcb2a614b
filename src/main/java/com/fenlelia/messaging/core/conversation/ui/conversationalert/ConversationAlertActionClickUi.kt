/*
 * Callback that displays a clicked alert action in a web view instead of handing it elsewhere.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction

interface ConversationAlertActionClickUi {

  fun showConversationAlertWebView(conversationAlertAction: ConversationAlertAction)
}
