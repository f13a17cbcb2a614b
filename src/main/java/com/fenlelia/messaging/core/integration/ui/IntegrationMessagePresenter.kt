/*
 * Presents one integration message and handles clicks on its link. render stores the message and
 * pushes its header, text, sub-text, image, link and send date to the Ui. It then reports the
 * message as presented and subscribes to the conversation request publisher, which keeps the
 * latest request cached. onLinkClicked reads the same fields again, tracks a click event tagged
 * with the cached request's ids, and, when a name and link URL exist, loads the provider list in a
 * coroutine. It then routes the click either to the custom click provider or to the integration
 * fragment. render must run before onLinkClicked.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationMessageClickedEvent
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.data.utils.filterByName
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.prefixWithCallbackUrl
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class IntegrationMessagePresenter(
        coroutineContext: CoroutineContext,
        private val integrationProviderList: IntegrationProviderList,
        private val ui: Ui,
        val conversationRequestPublisher: ConversationRequestPublisher,
        private val trackerManager: TrackerManager,
        private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
        private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
        private val messagingIntegrationMessageClickedProvider: MessagingIntegrationMessageClickedProvider
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Assigned only in render; reading it in onLinkClicked before any render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: Message
    /**
     * Null until the publisher delivers a request; while null, the click event's item, partner and
     * conversation ids are null and the custom provider receives null.
     */
    private var conversationRequest: ConversationRequest? = null

    /**
     * The cached request is handed to the attach helper, and every request delivered to the
     * callback replaces the cache for later clicks.
     */
    fun render(message1: Message) {
        this.message = message1
        updateIntegrationView()
        updateMessageDate()
        notifiesMessagePresented()

        attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) {
            conversationRequest = it
        }
    }

    private fun notifiesMessagePresented() {
        messageSeenPresenterBinder.onMessagePresented(message)
    }

    private fun updateIntegrationView() {

        // Applied on every render, before any field is checked.
        ui.setMessageLayoutBackground()

        // Header, text and image setters are skipped when the field is null, so nothing here
        // resets what a recycled Ui showed before.
        val messageHeader = message.extractIntegrationMessageHeader()
        if (messageHeader != null) {
            ui.setMessageHeader(messageHeader)
        }

        val messageText = message.extractIntegrationMessageText()
        if (messageText != null) {
            ui.setMessageText(messageText)
        }

        val messageSubText = message.extractIntegrationMessageSubText()
        // Sub-text is always pushed, together with a visibility flag from the utils isNotEmpty
        // helper, so the Ui can hide an empty value.
        ui.setMessageSubText(messageSubText, messageSubText.isNotEmpty())
        val messageImage = message.extractIntegrationMessageImage()
        if (messageImage != null) {
            ui.setMessageImage(messageImage)
        }

        val messageImageUrl = message.extractIntegrationMessageLinkLabel()
        val messageLinkUrl = message.extractIntegrationMessageLinkUrl()

        // The label is shown only when both label and URL are non-empty. For example, label "Open"
        // with an empty URL passes ("Open", false), which hides the link but still hands over the
        // text.
        val linkVisibility = Pair(messageImageUrl, messageLinkUrl.isNotEmpty() && messageImageUrl.isNotEmpty())
        ui.setMessageLink(linkVisibility.first, linkVisibility.second)
    }

    private fun updateMessageDate() {
        // The send date is converted to an HTML string by the elapsed-time display.
        ui.setMessageDateText(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate))
    }

    fun onLinkClicked(
        context: Context,
        integrationClickUi: IntegrationClickUi
    ) {
        // Fields are extracted again at click time rather than reused from render.
        val integrationName = message.extractIntegrationMessageIntegrationName()
        val integrationLabel = message.extractIntegrationMessageLinkLabel()
        val integrationLinkUrl = message.extractIntegrationMessageLinkUrl()
        val integrationHeader = message.extractIntegrationMessageHeader()
        val event = IntegrationMessageClickedEvent(
            messageId = message.messageServerId,
            itemType = conversationRequest?.itemType,
            itemId = conversationRequest?.itemId,
            partnerId = conversationRequest?.partnerId,
            conversationId = conversationRequest?.conversationId,
            status = 6,
            integrationName = integrationName,
            integrationLinkUrl = integrationLinkUrl,
            integrationLinkLabel = integrationLabel,
            integrationMessageHeader = integrationHeader
        )
        // Tracked before the null check, so a click is recorded even when no navigation follows.
        trackerManager.trackEvent(event)

        if (integrationName != null && integrationLinkUrl != null) {

            // Runs on the presenter's own coroutine scope, built from the context given to the
            // constructor.
            launch {

                val result = integrationProviderList.execute()

                if (result.isSuccess) {

                    // If no provider in the loaded list matches the integration name, the let
                    // block is skipped and the click does nothing further.
                    result.getOrNull()?.filterByName(integrationName)?.let {
                        val callbackUrl = integrationName.prefixWithCallbackUrl()
                        val presentationStyle = message.extractPresentationStyle()
                        // Only a "custom" style, in any letter case, goes to the external click
                        // provider. Every other value opens the fragment.
                        if(presentationStyle.equals("custom", ignoreCase = true)) {
                            messagingIntegrationMessageClickedProvider.onIntegrationMessageLinkClicked(
                                context,
                                integrationName,
                                integrationLinkUrl,
                                callbackUrl,
                                conversationRequest
                            )
                        }
                        else {
                            // The fragment receives the matched provider together with the link
                            // URL and the callback URL derived from the name.
                            integrationClickUi.showIntegrationFragment(
                                it,
                                integrationName,
                                integrationLinkUrl,
                                callbackUrl
                            )
                        }
                    }
                }

                // Checked separately from isSuccess, so a failed load is only logged and no
                // navigation happens.
                result.exceptionOrNull()?.let {
                    Timber.tag("MESSAGING_TAG").e(it)
                }
            }
        }
    }

    /**
     * Display callbacks that render drives. Each call sets one visual part of the message.
     */
    interface Ui {
        fun setMessageLayoutBackground()
        fun setMessageHeader(header: String)
        fun setMessageText(text: String)
        fun setMessageSubText(subText: String?, isVisible: Boolean)
        fun setMessageImage(image: String)
        fun setMessageLink(link: String?, isVisible: Boolean)
        fun setMessageDateText(publishedText: String)
    }
}
