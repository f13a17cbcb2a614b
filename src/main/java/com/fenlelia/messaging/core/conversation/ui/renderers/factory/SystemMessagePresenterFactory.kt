/*
 * Creates a SystemMessagePresenter for a given Ui and passes on the ten dependencies this factory
 * holds. They are the coroutine context, tracking, elapsed-time formatting, the conversation
 * request publisher, the seen binder, and the link pieces: the click provider, URL validator,
 * authorizer, and the callback and web view URL generators. Every presenter it builds shares
 * these, and only the Ui is specific to each holder.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.UrlValidator
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateCallbackUrl
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageClickedProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageLinkAuthorizerProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessagePresenter
import kotlin.coroutines.CoroutineContext

/**
 * Builds one presenter per system message holder, with the holder as its Ui.
 */
class SystemMessagePresenterFactory(
    private val coroutineContext: CoroutineContext,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messagingSystemMessageClickedProvider: MessagingSystemMessageClickedProvider,
    private val urlValidator: UrlValidator,
    private val messagingSystemMessageLinkAuthorizerProvider: MessagingSystemMessageLinkAuthorizerProvider,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback,
) {

    /**
     * Returns a new presenter on each call and caches nothing. The Ui goes second, right after the
     * coroutine context, to match the presenter's constructor. The remaining dependencies are
     * forwarded in the order they are declared here.
     */
    fun createPresenter(ui: SystemMessagePresenter.Ui): SystemMessagePresenter =
        SystemMessagePresenter(
            coroutineContext,
            ui,
            trackerManager,
            elapsedTimeDisplay,
            conversationRequestPublisher,
            messageSeenPresenterBinder,
            messagingSystemMessageClickedProvider,
            urlValidator,
            messagingSystemMessageLinkAuthorizerProvider,
            generateCallbackUrl,
            generateWebViewUrlWithCallback,
        )
}
