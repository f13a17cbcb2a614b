/*
 * Handles a tap on a conversation alert action. A valid URL goes either to an external click
 * provider or to an in-app web view, depending on the action's presentation style. An invalid URL
 * makes the Ui show an error. A click event is tracked afterwards. Tracking first fetches the
 * current conversation request through a use case and sends an event only when a request is
 * present.
 */
package com.oblera.domain.messaging.ui.conversation.conversationalert

import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.ConversationAlertAction
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.ConversationAlertClickedEvent
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.utils.UrlValidator

import io.reactivex.disposables.CompositeDisposable

internal class ConversationAlertActionPresenter(
    override val ui: Ui,
    private val messagingConversationAlertActionClickedProvider: MessagingConversationAlertActionClickedProvider,
    private val conversationAlertActionClickUi: ConversationAlertActionClickUi,
    private val urlValidator: UrlValidator,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<ConversationAlertActionPresenter.Ui> {
    fun onActionClicked(alertId: String, alertType: String, alertTitle: String, action: ConversationAlertAction) {
        if (urlValidator.isValidUrl(action.url)) {
            // Only the exact string "custom" routes to the provider; any other style, including an
            // unexpected one, opens the web view.
            if (action.presentationStyle == "custom") {
                messagingConversationAlertActionClickedProvider.onConversationAlertActionClicked(action)
            } else {
                conversationAlertActionClickUi.showConversationAlertWebView(action)
            }
        } else {
            ui.showError()
        }
        // Tracking runs after every branch, so taps on invalid URLs are recorded as clicks too.
        trackClickConversationAlert(alertId, alertType, alertTitle, action)
    }

    private fun trackClickConversationAlert(
        alertId: String,
        alertType: String,
        alertTitle: String,
        action: ConversationAlertAction
    ) {
        // The conversation request supplies the item, partner and conversation ids for the event,
        // so the event cannot be built until that Single emits.
        executeUseCase(SingleExecutor.Parameters(conversationRequestPublisher.conversationRequestSingle()) {
            val conversationRequest = it.orNull
            // An empty result means no event is sent; the click itself was already handled above.
            if (null != conversationRequest) {
                trackerManager.trackEvent(
                    ConversationAlertClickedEvent(
                        alertId = alertId,
                        alertType = alertType,
                        alertTitle = alertTitle,
                        actionUrl = action.url,
                        actionDisplayName = action.text,
                        itemType = conversationRequest.itemType,
                        itemId = conversationRequest.itemId,
                        partnerId = conversationRequest.partnerId,
                        conversationId = conversationRequest.conversationId,
                        status = 6
                    ))
            }
        })
    }

    /**
     * Implemented by the view holder, which shows the error on its own row.
     */
    interface Ui : Presenter.Ui {
        fun showError()
    }
}
