/*
 * Turns one system message into Ui calls and handles clicks on its link. render stores the message
 * and pushes each extracted part to the Ui together with the subtype. It then reports the message
 * as presented, subscribes to the conversation request and sends at most one shown event per
 * message server id. onLinkClicked reads the stored message and sends a click event. It then
 * passes the link through the host app's authorizer and the URL validator, and opens it in a web
 * view with a callback URL when the presentation style is modal, or through the click provider
 * otherwise. Events sent while no request has arrived carry null item, partner and conversation
 * fields.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.content.Context
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.SystemMessageClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SystemMessageShownEvent
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.data.utils.PRESENTATION_STYLE_MODAL
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.UrlValidator
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateCallbackUrl
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import kotlin.coroutines.CoroutineContext

/**
 * Binds one system message (header, text, sub text, image, link and date, styled by its subtype)
 * to the Ui, tracks when it is shown and when its link is clicked, and opens the link: in the
 * conversation's web view when the message asks for a modal, else through the host app's provider.
 */
class SystemMessagePresenter(
    coroutineContext: CoroutineContext,
    private val ui: Ui,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messagingSystemMessageClickedProvider: MessagingSystemMessageClickedProvider,
    private val urlValidator: UrlValidator,
    private val messagingSystemMessageLinkAuthorizerProvider: MessagingSystemMessageLinkAuthorizerProvider,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback,
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Every setter except the date one receives the subtype, so the view can style each part by
     * subtype. The visibility flags are computed by the presenter, not by the view.
     */
    interface Ui {
        fun setMessageLayoutBackground(subtype: String)
        fun setMessageHeader(header: String?, isVisible: Boolean, subtype: String)
        fun setMessageText(text: String?, subtype: String)
        fun setMessageSubText(subText: String?, isVisible: Boolean, subtype: String)
        fun setMessageImage(image: String?, subtype: String)
        fun setMessageLink(link: String?, isVisible: Boolean, subtype: String)
        fun setMessageDateText(publishedText: String)
    }

    /**
     * Set by render; calling onLinkClicked before any render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: Message
    /**
     * Stays null until the publisher callback delivers a request; both tracked events read their
     * ids from it.
     */
    private var conversationRequest: ConversationRequest? = null
    /**
     * Server id of the last message a shown event was sent for; trackShown compares against it to
     * drop repeats.
     */
    private var shownMessageServerId: String? = null

    /**
     * Must run before onLinkClicked, which reads the message.
     */
    fun render(message: Message) {
        this.message = message
        val subtype = message.extractSystemMessageSubtype()
        ui.setMessageLayoutBackground(subtype)
        val header = message.extractSystemMessageHeader()
        // The header is hidden when it is null or empty; for example, a header of "" gives
        // isVisible false.
        ui.setMessageHeader(header, !header.isNullOrEmpty(), subtype)
        ui.setMessageText(message.extractSystemMessageText(), subtype)
        val subText = message.extractSystemMessageSubText()
        ui.setMessageSubText(subText, !subText.isNullOrEmpty(), subtype)
        ui.setMessageImage(message.extractSystemMessageImage(), subtype)
        val linkLabel = message.extractSystemMessageLinkLabel()
        // The link shows only when both its label and its URL are non-empty; for example, label
        // "Open" with a null URL gives isVisible false.
        ui.setMessageLink(
            linkLabel,
            !linkLabel.isNullOrEmpty() && !message.extractSystemMessageLinkUrl().isNullOrEmpty(),
            subtype
        )
        ui.setMessageDateText(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate))
        // Runs on every render, including rebinding the same message.
        messageSeenPresenterBinder.onMessagePresented(message)

        // Passes in the request currently held, which is null on the first render; the callback
        // stores each delivered request in the field that tracking reads.
        attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) {
            conversationRequest = it
        }
        // Runs after the subscription, so a request stored during it is included in the shown
        // event.
        trackShown()
    }

    // One shown event per message, however often the holder is rebound to it.
    private fun trackShown() {
        // Only the last id is kept. Rendering "a" and then "a" again sends one event, while "a",
        // "b", "a" sends three.
        if (shownMessageServerId == message.messageServerId) return
        shownMessageServerId = message.messageServerId
        // The subtype, label and URL are extracted again here rather than taken from render.
        trackerManager.trackEvent(
            SystemMessageShownEvent(
                messageId = message.messageServerId,
                itemType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId,
                status = 6,
                messageLinkSubtype = message.extractSystemMessageSubtype(),
                messageLinkLabel = message.extractSystemMessageLinkLabel(),
                messageLinkUrl = message.extractSystemMessageLinkUrl(),
            )
        )
    }

    /**
     * Uses the message from the latest render. The click event goes out before any check, so
     * refused or invalid links are still tracked.
     */
    fun onLinkClicked(context: Context, systemMessageClickUi: SystemMessageClickUi) {
        val subtype = message.extractSystemMessageSubtype()
        val linkLabel = message.extractSystemMessageLinkLabel()
        val linkUrl = message.extractSystemMessageLinkUrl()
        trackerManager.trackEvent(
            SystemMessageClickedEvent(
                messageId = message.messageServerId,
                itemType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId,
                status = 6,
                messageLinkSubtype = subtype,
                messageLinkLabel = linkLabel,
                messageLinkUrl = linkUrl,
            )
        )

        // A link the host app's authorizer refuses, or one that is no web URL, opens nothing.
        val authorizedUrl = messagingSystemMessageLinkAuthorizerProvider.authorizeLink(linkUrl)
        // From here on only the authorized URL is used; the raw link URL only feeds the click
        // event above.
        if (!urlValidator.isValidUrl(authorizedUrl)) return

        // The match ignores case, so "Modal" and "MODAL" both take the web view path; any other
        // value, or null, goes to the click provider.
        if (PRESENTATION_STYLE_MODAL.equals(message.extractSystemMessagePresentationStyle(), ignoreCase = true)) {
            // One callback URL is built and given both to the web view URL builder and to the
            // click Ui, so both sides use the same value.
            val callbackUrl = generateCallbackUrl(subtype)
            systemMessageClickUi.showSystemMessageWebView(
                linkLabel,
                generateWebViewUrlWithCallback(authorizedUrl, callbackUrl),
                subtype,
                callbackUrl
            )
        } else {
            // Non-modal links go to the host app's provider, along with the context the click came
            // from.
            messagingSystemMessageClickedProvider.onSystemMessageLinkClicked(context, authorizedUrl!!)
        }
    }
}
