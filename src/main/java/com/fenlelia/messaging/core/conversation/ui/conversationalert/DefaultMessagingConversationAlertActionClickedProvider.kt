/*
 * Default handling for custom-style actions. It opens the action URL with an ACTION_VIEW intent
 * from the given context and silently does nothing when no installed app can handle the link.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction

open class DefaultMessagingConversationAlertActionClickedProvider(private val context: Context) :
  MessagingConversationAlertActionClickedProvider {
  override fun onConversationAlertActionClicked(action: ConversationAlertAction) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
    try {
      context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // No installed app handles this link.
    }
  }
}
