/*
 * Handles a tap on an alert action. When the action URL passes the validator, the tap goes to the
 * custom click provider if the presentation style is "custom", or to the web view UI otherwise.
 * When the URL fails, the tap goes to the Ui's error display. In every case a coroutine then
 * launches in the presenter's scope. It fetches the current conversation request and tracks a
 * click event that joins that request's identifiers with the alert's fields and the action's URL
 * and text.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertClickedEvent
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.UrlValidator
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.launch

class ConversationAlertActionPresenter(
  coroutineContext: CoroutineContext,
  private val ui: Ui,
  private val messagingConversationAlertActionClickedProvider: MessagingConversationAlertActionClickedProvider,
  private val conversationAlertActionClickUi: ConversationAlertActionClickUi,
  private val urlValidator: UrlValidator,
  private val conversationRequestPublisher: ConversationRequestPublisher,
  private val trackerManager: TrackerManager
) : CoroutineScopePresenter(coroutineContext) {

  interface Ui {
    fun showError()
  }

  fun onActionClicked(
    alertId: String,
    alertType: String,
    alertTitle: String,
    action: ConversationAlertAction
  ) {
    // An invalid URL skips both routes, so neither the provider nor the web view receives the
    // action.
    if (urlValidator.isValidUrl(action.url)) {
      // Only the exact string "custom" reaches the provider. Any other value, such as "webview" or
      // an empty string, opens the web view.
      when (action.presentationStyle) {
        "custom" ->
          messagingConversationAlertActionClickedProvider.onConversationAlertActionClicked(action)
        else -> conversationAlertActionClickUi.showConversationAlertWebView(action)
      }
    } else {
      ui.showError()
    }
    // Tracking runs after routing whether or not the URL was valid, so rejected clicks are also
    // reported.
    trackClickConversationAlert(alertId, alertType, alertTitle, action)
  }

  private fun trackClickConversationAlert(
    alertId: String,
    alertType: String,
    alertTitle: String,
    action: ConversationAlertAction
  ) {
    // Launched in the presenter's own scope, so the click handler returns at once while the
    // request lookup suspends.
    launch {
      // Nothing is tracked while no conversation request is available
      val conversationRequest = conversationRequestPublisher.conversationRequestSuspend()
        ?: return@launch

      trackerManager.trackEvent(
        ConversationAlertClickedEvent(
          itemType = conversationRequest.itemType,
          itemId = conversationRequest.itemId,
          partnerId = conversationRequest.partnerId,
          conversationId = conversationRequest.conversationId,
          status = 6,
          alertId = alertId,
          alertType = alertType,
          alertTitle = alertTitle,
          alertActionUrl = action.url,
          alertActionLabel = action.text
        )
      )
    }
  }
}
