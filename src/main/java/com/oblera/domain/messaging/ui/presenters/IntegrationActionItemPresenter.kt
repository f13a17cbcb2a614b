/*
 * Presents one integration action item: it tracks when the action is shown and opens the action
 * when clicked. The shown event is tracked only after the conversation request publisher delivers
 * a request through initialize. That request is stored and reused by both the shown and click
 * events. Clicks are throttled by a time window. Each accepted click loads the provider list,
 * finds the provider by the action's integration name, and opens it through the custom click
 * provider or an integration fragment, then tracks the click. Until initialize receives a request,
 * events carry null conversation, item, type and partner ids.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context

import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationActionShownEvent
import com.oblera.domain.messaging.tracking.events.IntegrationClickedEvent
import com.oblera.domain.messaging.ui.actions.prefixIntegrationCallbackUrl
import com.oblera.domain.messaging.ui.actions.extractPresentationStyle
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.utils.attachToConversationRequestPublisher
import com.oblera.domain.messaging.ui.utils.MessagingIntegrationActionClickedProvider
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
) : Presenter<Ui> {

    interface Ui : Presenter.Ui

    /**
     * Time of the last accepted click, in the units of currentTime. With a 1000 wait, a click at
     * 5000 is accepted and stored; a click at 5600 gives 600, below 1000, so it is ignored; a
     * click at 6000 gives exactly 1000 and is accepted.
     */
    private var lastClickTime = 0L

    /**
     * Stays null until the publisher callback in initialize assigns it; the shown and click events
     * read its fields through safe calls, so a null request leaves those fields null.
     */
    private var conversationRequest: ConversationRequest? = null

    override fun terminate() {
        super.terminate()
    }

    fun initialize(action: IntegrationAction) {
        // The current value is passed along with this presenter; the callback stores the delivered
        // request before tracking, so the shown event already includes its ids.
        attachToConversationRequestPublisher(this, conversationRequestPublisher, conversationRequest){
            conversationRequest = it
            trackIntegrationActionShown(action)
        }
    }

    /**
     * A null action leaves the label and integration name of the event null.
     */
    private fun trackIntegrationActionShown(action: IntegrationAction?) {
        trackerManager.trackEvent(IntegrationActionShownEvent(integrationActionLabel = action?.label,
            integrationName = action?.integrationName, conversationId = conversationRequest?.conversationId,
            itemId =
            conversationRequest?.itemId, itemType = conversationRequest?.itemType, partnerId =
            conversationRequest?.partnerId))
    }

    fun onIntegrationActionClicked(context: Context, integrationAction: IntegrationAction) {
        // Clicks within the wait time after the previous one are ignored
        if (currentTime.time - lastClickTime >= timeToWaitBeforeEnableClickingInMilliseconds) {
            // The lambda's parameter is the loaded list and shadows the field of the same name
            // inside this block.
            executeUseCase(integrationProviderList.executeMaybe()) { integrationProviderList ->
                val integrationProvider =
                    integrationProviderList.filterByName(integrationAction.integrationName)
                // If no provider matches the integration name, nothing is opened or tracked, yet
                // lastClickTime below is still updated.
                integrationProvider?.let {
                    val callbackUrl =
                        prefixIntegrationCallbackUrl(integrationAction.integrationName)
                    // Only a presentation style equal to "custom", in any letter case, goes to the
                    // external click provider, which also receives the conversation request; every
                    // other style opens the integration fragment with the provider and label.
                    if (integrationAction.extractPresentationStyle()
                            .equals("custom", ignoreCase = true)
                    ) {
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

                    // Tracked after the action is opened; isFromIntegrationList is false because
                    // the click came from this action item.
                    trackerManager.trackEvent(
                        IntegrationClickedEvent(
                            integrationName = integrationAction.integrationName,
                            integrationDisplayName = integrationProvider.displayName,
                            integrationUrl = integrationAction.hRef,
                            integrationClientIcon = integrationProvider.customClientIcon,
                            integrationIcon = integrationProvider.iconUrl,
                            isHtml = integrationProvider.isHtml,
                            conversationId = conversationRequest?.conversationId,
                            itemId = conversationRequest?.itemId,
                            itemType = conversationRequest?.itemType,
                            partnerId = conversationRequest?.partnerId,
                            integrationActionLabel = integrationAction.label,
                            isFromIntegrationList = false)
                    )
                }
            }
            // Set once the click passes the throttle, whether or not a provider is later found, so
            // the next click is measured from this one.
            lastClickTime = currentTime.time
        }
    }
}
