/*
 * Handles one integration action button: it records when the action is shown and, on a debounced
 * click, looks up the matching provider and opens it. initialize hands a callback to
 * attachToConversationRequestPublisher. That callback stores the delivered conversation request
 * and sends the shown event, and the stored request later supplies the ids for the click event. A
 * click launches a coroutine in the presenter's scope that fetches the provider list, passes the
 * click either to messagingIntegrationActionClickedProvider or to integrationClickUi, and then
 * tracks the click. lastClickTime is shared between the click check and the coroutine that resets
 * it.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationActionShownEvent
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationClickedEvent
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.prefixWithCallbackUrl
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import com.fenlelia.messaging.core.common.data.utils.filterByName
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import timber.log.Timber

class IntegrationActionItemPresenter(
    coroutineContext: CoroutineContext,
    private val integrationProviderList: IntegrationProviderList,
    private val trackerManager: TrackerManager,
    private val integrationClickUi: IntegrationClickUi,
    private val timeToWaitBeforeEnableClickingInMilliseconds: Long,
    private val currentTime: TimeProvider,
    private val messagingIntegrationActionClickedProvider: MessagingIntegrationActionClickedProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Null until the publisher callback in initialize runs; until then the ids in both tracked
     * events are null.
     */
    private var conversationRequest: ConversationRequest? = null
    private var lastClickTime = 0L

    fun initialize(integrationAction: IntegrationAction?) {
        attachToConversationRequestPublisher(
            conversationRequestPublisher,
            conversationRequest
        ) {
            // Stored before tracking so the shown event below reads the request just delivered
            // rather than an earlier one.
            conversationRequest = it
            trackIntegrationActionShown(integrationAction)
        }
    }

    /**
     * Any field may be null: a null action or a request not yet received gives an event with null
     * values.
     */
    private fun trackIntegrationActionShown(
        integrationAction: IntegrationAction?
    ) {
        trackerManager.trackEvent(
            event = IntegrationActionShownEvent(
                itemType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId,
                integrationName = integrationAction?.integrationName,
                clickToActionLabel = integrationAction?.label
            )
        )
    }

    fun onIntegrationActionClicked(context: Context, integrationAction: IntegrationAction) {
        // A click is accepted only if the wait time has passed since the previous click started
        // and since it finished.
        // For example, with a 500 ms wait and lastClickTime at 1000, a click at 1400 is dropped
        // and a click at 1500 is handled. lastClickTime starts at 0, so the first click normally
        // passes.
        if (currentTime.time - lastClickTime >= timeToWaitBeforeEnableClickingInMilliseconds) {
            // Set before the coroutine starts, so a second tap that arrives while the provider
            // list is still loading is measured from this tap.
            lastClickTime = currentTime.time
            launch {
                // The provider list is fetched again on every accepted click, inside the
                // presenter's coroutine scope.
                val integrationProvidersResult = integrationProviderList.execute()
                // Only a provider whose name matches integrationName is used; if none matches,
                // nothing opens and no click event is sent.
                integrationProvidersResult.onSuccess { result ->
                    result.filterByName(integrationAction.integrationName)?.let { integrationProvider ->
                        val callbackUrl = integrationAction.integrationName.prefixWithCallbackUrl()
                        val className = integrationAction.extractPresentationStyle()
                        // A presentation style of custom in any letter case, such as Custom or
                        // CUSTOM, hands the click to the host provider with the context and the
                        // stored request. Any other value opens the built-in integration screen
                        // with the provider and label.
                        if (className.equals("custom", true)) {
                            messagingIntegrationActionClickedProvider.onIntegrationActionClicked(
                                context,
                                integrationAction.integrationName,
                                integrationAction.hRef,
                                callbackUrl,
                                conversationRequest
                            )
                        } else {
                            integrationClickUi.showIntegrationFragment(
                                integrationProvider,
                                integrationAction.integrationName,
                                integrationAction.hRef,
                                callbackUrl,
                                integrationAction.label
                            )
                        }

                        // Sent after either branch, combining the action's name, href and label
                        // with the provider's display name and icon fields; isTrigger is always
                        // false here.
                        trackerManager.trackEvent(
                            event = IntegrationClickedEvent(
                                itemType = conversationRequest?.itemType,
                                itemId = conversationRequest?.itemId,
                                partnerId = conversationRequest?.partnerId,
                                conversationId = conversationRequest?.conversationId,
                                integrationName = integrationAction.integrationName,
                                integrationLabel = integrationProvider.displayName,
                                integrationHRef = integrationAction.hRef,
                                customIcon = integrationProvider.customClientIcon,
                                iconUrl = integrationProvider.iconUrl,
                                isHtml = integrationProvider.isHtml,
                                clickToActionLabel = integrationAction.label,
                                isTrigger = false
                            )
                        )
                    }
                }

                // A failed fetch is only logged, so no screen opens and no click event is tracked.
                integrationProvidersResult.exceptionOrNull()?.let {
                    Timber.tag("MESSAGING_TAG").e(it)
                }

                // This is set again after the provider fetch returns, even on failure or when no
                // provider matches. A click that does nothing still starts a new wait window.
                lastClickTime = currentTime.time
            }
        }
    }
}
