package com.oblera.domain.messaging.ui.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/**
 * Class that determines which resources [MessagingConversationAlert] element should be inflating.
 * Messaging provides default implementation ([DefaultMessagingConversationAlertResourceProvider]) but clients
 * can create their own implementation of the interface.
 */
public interface MessagingConversationAlertResourceProvider {
  /**
   * Returns the ID of the background drawable resource for the given [com.oblera.domain.messaging.actions.AlertStyle.alertType]
   */
  @DrawableRes
  public fun getBackgroundDrawable(type: String): Int
  /**
   * Returns the ID of the title text style resource for the given [com.oblera.domain.messaging.actions.AlertStyle.alertType]
   */
  @StyleRes
  public fun getTitleStyle(type: String): Int
  /**
   * Returns the ID of the body text style resource for the given [com.oblera.domain.messaging.actions.AlertStyle.alertType]
   */
  @StyleRes
  public fun getTextStyle(type: String): Int
  /**
   * Returns the ID of the action text style resource for the given [com.oblera.domain.messaging.actions.AlertStyle.alertType]
   */
  @StyleRes
  public fun getActionTextStyle(type: String): Int
}
