package com.oblera.domain.messaging.ui.utils

import android.content.Context
import android.content.Intent
import com.oblera.domain.messaging.ui.conversation.ConversationActivity
import com.oblera.domain.messaging.ui.inbox.InboxActivity
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.ui.notification.ui.DirectReplyActivity

/**
 * Class that determines which Activity an [android.content.Intent] should be used to start. Messaging provides
 * default implementation ([DefaultMessagingActivityClassProvider]) but clients can create their own implementation of the
 * interface.
 */
public open class DefaultMessagingActivityClassProvider : MessagingActivityClassProvider {
  /**
   * Create an [android.content.Intent] that when executed will launch the
   * [com.oblera.domain.messaging.ui.conversation.ConversationActivity].
   */
  override fun getConversationActivityIntent(context: Context): Intent =
      ConversationActivity.newIntent(context)
  /**
   * Create an [android.content.Intent] that when executed will launch the
   * [com.oblera.domain.messaging.ui.inbox.InboxActivity].
   */
  override fun getInboxActivityIntent(context: Context): Intent =
      InboxActivity.newIntent(context)
  /**
   * Create an [android.content.Intent] that when executed will launch the
   * [com.oblera.domain.messaging.ui.notification.ui.DirectReplyActivity].
   */
  override fun getDirectReplyActivityIntent(
    context: Context,
    message: NotificationMessage,
    actionId: String,
  ): Intent =
      DirectReplyActivity.newIntent(context, message, actionId)
  public companion object {
    // Factory for callers that prefer a static-style call. Every call builds a new provider, and
    // nothing is cached or shared. The class is open, so clients can subclass it, override only
    // the intents they need, and keep these defaults for the rest.
    public fun create(): DefaultMessagingActivityClassProvider {
      return DefaultMessagingActivityClassProvider()
    }
  }
}
