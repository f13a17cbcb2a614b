/*
 * Handles the taps on one integration action bubble and tracks what the user sees. initialize
 * subscribes to the conversation request publisher, stores each delivered request and records a
 * shown event. A click passes a time throttle, then looks up the matching provider by name from
 * the provider list use case. It opens either an external handler or the built-in integration
 * fragment and records a clicked event. Both tracking events read their item, partner and
 * conversation ids from the stored request, so they carry nulls until a request has arrived.
 */
package com.oblera.domain.messaging.ui.integration

import android.content.Context
import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationActionShownEvent
import com.oblera.domain.messaging.tracking.events.IntegrationClickedEvent
import com.oblera.domain.messaging.ui.actions.prefixWithCallbackUrl
import com.oblera.domain.messaging.ui.actions.extractPresentationStyle
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.utils.attachToConversationRequestPublisher
import com.oblera.domain.messaging.usecases.IntegrationProviderList
import com.oblera.domain.messaging.utils.filterByName
import io.reactivex.disposables.CompositeDisposable

class IntegrationActionItemPresenter(
    override val ui: Ui,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable(),
    private val integrationProviderList: IntegrationProviderList,
    private val trackerManager: TrackerManager,
    private val integrationClickUi: IntegrationClickUi,
    private val timeToWaitBeforeEnableClickingInMilliseconds: Long,
    private val currentTime: TimeProvider,
    private val messagingIntegrationActionClickedProvider: MessagingIntegrationActionClickedProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher
) : Presenter<IntegrationActionItemPresenter.Ui> {

    /**
     * Set only by the publisher callback in initialize, and shared by both tracking events and the
     * custom click handler.
     */
    private var conversationRequest: ConversationRequest? = null
    /**
     * Time of the last accepted click. Starting at 0 lets the first click through whenever
     * currentTime.getTime() is at least the wait time.
     */
    private var lastClickTime: Long = 0

    override fun terminate() {
        super.terminate()
    }

    /**
     * Passes the stored request (null on first use) to the attach helper. Every request the
     * callback gets replaces the stored one and triggers another shown event for the same action.
     */
    fun initialize(integrationAction: IntegrationAction?) {
        attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) {
            conversationRequest = it
            trackIntegrationActionShown(integrationAction)
        }
    }

    /**
     * Every field is null-safe. A null action or a missing request still sends the event, with
     * those fields left null.
     */
    private fun trackIntegrationActionShown(integrationAction: IntegrationAction?) {
        trackerManager.trackEvent(
            IntegrationActionShownEvent(
                itemType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId,
                integrationProviderName = integrationAction?.integrationName,
                integrationFormLabel = integrationAction?.label
            )
        )
    }

    /**
     * Example: wait 1000, previous accepted click at 5000. A tap at 5600 gives 600 < 1000 and is
     * dropped. A tap at 6000 gives 1000 and goes through.
     */
    fun onIntegrationActionClicked(context: Context, integrationAction: IntegrationAction) {
        // Ignore clicks that arrive before the wait time since the previous accepted click has passed
        if (currentTime.getTime() - lastClickTime >= timeToWaitBeforeEnableClickingInMilliseconds) {
            // If no provider in the fetched list matches the action's name, nothing opens and no
            // clicked event is tracked.
            executeUseCase(integrationProviderList.executeMaybe()) { list ->
                list.filterByName(integrationAction.integrationName)?.let { integrationProvider ->
                    val callbackUrl = prefixWithCallbackUrl(integrationAction.integrationName)
                    // The match ignores case, so "Custom" or "CUSTOM" also sends the click to the
                    // external handler together with the current conversation request.
                    if (integrationAction.extractPresentationStyle().equals(
                            "custom",
                            true
                        )
                    ) {
                        messagingIntegrationActionClickedProvider.onIntegrationActionClicked(
                            context,
                            integrationAction.integrationName,
                            integrationAction.hRef,
                            callbackUrl,
                            conversationRequest
                        )
                    } else {
                        // The built-in path receives the matched provider and the action's label
                        // in place of a Context and the conversation request.
                        integrationClickUi.showIntegrationFragment(
                            integrationProvider,
                            integrationAction.integrationName,
                            integrationAction.hRef,
                            callbackUrl,
                            integrationAction.label
                        )
                    }
                    // Tracked after either branch has opened. It mixes the action's fields with
                    // the matched provider's display name, icons and HTML flag.
                    trackerManager.trackEvent(
                        IntegrationClickedEvent(
                            itemType = conversationRequest?.itemType,
                            itemId = conversationRequest?.itemId,
                            partnerId = conversationRequest?.partnerId,
                            conversationId = conversationRequest?.conversationId,
                            integrationProviderName = integrationAction.integrationName,
                            integrationFormId = integrationProvider.displayName,
                            integrationFormName = integrationAction.hRef,
                            integrationFormImageIcon = integrationProvider.iconUrl,
                            integrationFormCustomImageIcon = integrationProvider.customClientIcon,
                            integrationActionForm = integrationProvider.isHtml,
                            integrationFormLabel = integrationAction.label,
                            isFromInput = false
                        )
                    )
                }
            }
            // Stamped right after the use case is started, not when it finishes. A click therefore
            // starts the wait even if the provider lookup later finds nothing.
            lastClickTime = currentTime.getTime()
        }
    }

    /**
     * Adds nothing to Presenter.Ui. The renderer implements it to act as this presenter's view.
     */
    interface Ui : Presenter.Ui
}
