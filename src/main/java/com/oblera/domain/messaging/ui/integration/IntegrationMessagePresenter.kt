/*
 * Fills an integration message bubble from a Message, reports the message as presented, and on a
 * link tap tracks the click and then opens the matching integration provider. render stores the
 * message and must run before onLinkClicked, because every extractor there reads the lateinit
 * message. The conversation request arrives asynchronously through the publisher callback and is
 * kept in a field, so a tap that comes before it is delivered still tracks the click, just with
 * null conversation, item and partner values. Opening a provider needs one more asynchronous step,
 * loading the provider list.
 */
package com.oblera.domain.messaging.ui.integration

import android.content.Context

import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.IntegrationMessageClickedEvent
import com.oblera.domain.messaging.ui.actions.extractIntegrationMessageHeader
import com.oblera.domain.messaging.ui.actions.extractIntegrationMessageImage
import com.oblera.domain.messaging.ui.actions.extractIntegrationMessageIntegrationName
import com.oblera.domain.messaging.ui.actions.extractIntegrationMessageLinkLabel
import com.oblera.domain.messaging.ui.actions.extractIntegrationMessageLinkUrl
import com.oblera.domain.messaging.ui.actions.extractIntegrationMessageSubText
import com.oblera.domain.messaging.ui.actions.extractIntegrationMessageText
import com.oblera.domain.messaging.ui.actions.extractPresentationStyle
import com.oblera.domain.messaging.ui.actions.prefixWithCallbackUrl
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.presenters.MessageSeenPresenterBinder
import com.oblera.domain.messaging.ui.utils.attachToConversationRequestPublisher
import com.oblera.domain.messaging.usecases.IntegrationProviderList
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay
import com.oblera.domain.messaging.utils.filterByName
import com.oblera.domain.messaging.utils.isNotEmpty

import io.reactivex.disposables.CompositeDisposable

internal class IntegrationMessagePresenter (
        private val integrationProviderList: IntegrationProviderList,
        override val ui: Ui,
        val conversationRequestPublisher: ConversationRequestPublisher,
        private val trackerManager: TrackerManager,
        private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
        private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
        private val messagingIntegrationMessageClickedProvider: MessagingIntegrationMessageClickedProvider,
        override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
        override val compositeDisposable: CompositeDisposable = CompositeDisposable()): Presenter<Ui> {

    /**
     * Reading this before the first render throws UninitializedPropertyAccessException, so render
     * must run before onLinkClicked.
     */
    private lateinit var message: Message
    /**
     * Stays null until the publisher callback delivers a request; each render passes the stored
     * value back into the attach helper.
     */
    private var conversationRequest: ConversationRequest? = null

    /**
     * The view is filled before the seen notification and the publisher attach, so the UI already
     * shows this message when those run.
     */
    fun render(message: Message) {
        this.message = message
        updateIntegrationView()
        updateMessageDate()
        notifiesMessagePresented()
        // The lambda is the only writer of conversationRequest, so a later onLinkClicked reads
        // whatever request was last delivered here.
        attachToConversationRequestPublisher(this, conversationRequestPublisher, conversationRequest) {
            conversationRequest = it
        }
    }

    private fun notifiesMessagePresented() {
        messageSeenPresenterBinder.onMessagePresented(message)
    }

    interface Ui: Presenter.Ui {
        fun setMessageText(text: String)
        fun setMessageHeader(header: String)
        fun setMessageSubText(subText: String?, isVisible: Boolean)
        fun setMessageLink(link: String?, isVisible: Boolean)
        fun setMessageImage(image: String)
        fun setMessageLayoutBackground()
        fun setMessageDateText(publishedText: String)
    }

    private fun updateIntegrationView() {
        ui.setMessageLayoutBackground()
        // Header, text and image setters are skipped when their extractor returns null, so a
        // reused view keeps its earlier content for those fields.
        extractIntegrationMessageHeader(message)?.let { ui.setMessageHeader(it) }
        extractIntegrationMessageText(message)?.let { ui.setMessageText(it) }
        val subText = extractIntegrationMessageSubText(message)
        // Sub text is always passed, and its visibility follows the project isNotEmpty helper
        // rather than a separate check.
        ui.setMessageSubText(subText, subText.isNotEmpty())
        extractIntegrationMessageImage(message)?.let  { ui.setMessageImage(it) }
        val linkLabel = extractIntegrationMessageLinkLabel(message)
        // The link shows only when both URL and label pass isNotEmpty; for example, a label with
        // an empty URL gives linkVisible false.
        val linkVisible = extractIntegrationMessageLinkUrl(message).isNotEmpty() && linkLabel.isNotEmpty()
        ui.setMessageLink(linkLabel, linkVisible)
    }

    private fun updateMessageDate() {
        // The send date goes through elapsedTimeToHTMLString, so the UI receives HTML text rather
        // than a raw timestamp.
        ui.setMessageDateText(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate))
    }

    fun onLinkClicked(context: Context, integrationClickUi: IntegrationClickUi) {
        val integrationName = extractIntegrationMessageIntegrationName(message)
        val linkLabel = extractIntegrationMessageLinkLabel(message)
        val linkUrl = extractIntegrationMessageLinkUrl(message)
        val header = extractIntegrationMessageHeader(message)
        val conversationId = conversationRequest?.conversationId
        val itemRef = conversationRequest?.itemId
        val itemType = conversationRequest?.itemType
        val partnerId = conversationRequest?.partnerId
        val messageServerId = message.messageServerId
        // Tracking runs before the null check below, so a tap is recorded even when no provider is
        // opened.
        trackerManager.trackEvent(IntegrationMessageClickedEvent(messageServerId, itemType, itemRef, partnerId, conversationId, eventType = 6, integrationName = integrationName, linkUrl = linkUrl, linkLabel = linkLabel, header = header))
        // Both values are required to find and open a provider; if either is null, the tap is only
        // tracked.
        if(integrationName != null && linkUrl != null) {
            // The provider list loads through executeUseCase, and if filterByName finds no
            // provider with this name, the tap does nothing further.
            executeUseCase(integrationProviderList.execute()) { integrationProviders ->
                filterByName(integrationProviders, integrationName)?.let { integrationProvider ->
                    val callbackUrl = prefixWithCallbackUrl(integrationName)
                    // The "custom" match ignores case, so "Custom" also hands the tap to the
                    // external click provider together with the conversation request; any other
                    // style opens the built-in integration fragment.
                    if(extractPresentationStyle(message).equals("custom", true)) {
                        messagingIntegrationMessageClickedProvider.onIntegrationMessageLinkClicked(context = context, integrationName = integrationName, linkUrl = linkUrl, callbackUrl = callbackUrl, conversationRequest = conversationRequest)
                    } else {
                        integrationClickUi.showIntegrationFragment(
                                integrationProvider = integrationProvider,
                                linkLabel = integrationName,
                                linkUrl = linkUrl,
                                callbackUrl = callbackUrl)
                    }
                }
            }
        }

    }
}
