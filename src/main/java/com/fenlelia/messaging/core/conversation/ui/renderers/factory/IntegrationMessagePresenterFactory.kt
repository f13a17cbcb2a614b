/*
 * Creates an IntegrationMessagePresenter for a given Ui and passes it the dependencies this
 * factory was built with. Every presenter it creates shares the same coroutine context, tracker,
 * publisher and providers. Only the Ui differs, so each holder gets a presenter bound to itself.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import com.fenlelia.messaging.core.integration.ui.IntegrationMessagePresenter
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationMessageClickedProvider
import kotlin.coroutines.CoroutineContext

/**
 * Builds one presenter per integration message holder, with the holder as its Ui.
 */
class IntegrationMessagePresenterFactory(
    private val coroutineContext: CoroutineContext,
    private val integrationProviderList: IntegrationProviderList,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messagingIntegrationMessageClickedProvider: MessagingIntegrationMessageClickedProvider,
) {

    /**
     * Returns a new presenter on each call and caches nothing, so two calls for the same holder
     * give two presenters. The argument order follows the presenter's constructor, not the order
     * of this class's fields.
     */
    fun createPresenter(ui: IntegrationMessagePresenter.Ui): IntegrationMessagePresenter =
        IntegrationMessagePresenter(
            coroutineContext,
            integrationProviderList,
            ui,
            conversationRequestPublisher,
            trackerManager,
            elapsedTimeDisplay,
            messageSeenPresenterBinder,
            messagingIntegrationMessageClickedProvider,
        )
}
