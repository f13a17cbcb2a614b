/*
 * Hook that receives clicked actions whose presentation style is custom, instead of the built-in
 * web view.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction

interface MessagingConversationAlertActionClickedProvider {
  fun onConversationAlertActionClicked(action: ConversationAlertAction)
}
