package com.oblera.domain.messaging.ui.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.oblera.domain.messaging.ui.R

/**
 * Class that determines which resources [MessagingConversationAlert] element should be inflating.
 * Messaging provides default implementation ([DefaultMessagingConversationAlertResourceProvider]) but clients
 * can create their own implementation of the interface.
 */
public open class DefaultMessagingConversationAlertResourceProvider : MessagingConversationAlertResourceProvider {
  /**
   * Returns the ID of the background drawable resource for the given [com.oblera.domain.messaging.actions.AlertStyle.alertType]
   */
  @DrawableRes
  override fun getBackgroundDrawable(type: String): Int =
      R.color.mc_conversation_alert_background_color
  /**
   * Returns the ID of the title text style resource for the given [com.oblera.domain.messaging.actions.AlertStyle.alertType]
   */
  @StyleRes
  override fun getTitleStyle(type: String): Int = R.style.mcConversationAlertTitleStyle
  /**
   * Returns the ID of the body text style resource for the given [com.oblera.domain.messaging.actions.AlertStyle.alertType]
   */
  @StyleRes
  override fun getTextStyle(type: String): Int = R.style.mcConversationAlertTextStyle
  /**
   * Returns the ID of the action text style resource for the given [com.oblera.domain.messaging.actions.AlertStyle.alertType]
   */
  @StyleRes
  override fun getActionTextStyle(type: String): Int = R.style.mcConversationAlertActionStyle
}
