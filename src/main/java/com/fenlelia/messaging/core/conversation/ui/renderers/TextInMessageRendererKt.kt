/*
 * Supplies the creator function that MessagePresenterFactory is given for text messages. It turns
 * the renderer Ui, listeners, binders and locator into a MessageWithTextPresenter. Four arguments
 * pass straight into the presenter. The coroutine context and the delete, status-display,
 * click-handler, partner and request-publisher collaborators are requested from
 * MessagingUIObjectLocator on every invocation. JvmName fixes the generated class name that Java
 * callers see.
 */
@file:JvmName("TextInMessageRendererKt")

package com.fenlelia.messaging.core.conversation.ui.renderers

import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithTextPresenter

/**
 * The function type fixes the parameter order, so callers must pass values positionally in exactly
 * this sequence. textPrinter becomes the presenter's messageStatusPrinter, and view becomes its
 * ui. Every invocation constructs a new MessageWithTextPresenter, and getPreviousMessages is
 * forwarded as previousMessages.
 */
val MESSAGE_WITH_TEXT_PRESENTER_CREATOR: (
    MessagePresenter.Ui,
    MessageClickListener,
    MessageStatusPrinter,
    MessagePresenterBinder,
    MessageSeenPresenterBinder,
    GetPreviousMessages,
    MessagingUIObjectLocator,
) -> MessagePresenter<Message, MessagePresenter.Ui> = {
        view: MessagePresenter.Ui,
        messageClickListener: MessageClickListener,
        textPrinter: MessageStatusPrinter,
        messagePresenterBinder: MessagePresenterBinder,
        messageSeenPresenterBinder: MessageSeenPresenterBinder,
        getPreviousMessages: GetPreviousMessages,
        messagingUIObjectLocator: MessagingUIObjectLocator,
    ->
    MessageWithTextPresenter(
        coroutineContext = messagingUIObjectLocator.provideMainContext(),
        messageStatusPrinter = textPrinter,
        messagePresenterBinder = messagePresenterBinder,
        messageSeenPresenterBinder = messageSeenPresenterBinder,
        messageClickListener = messageClickListener,
        deleteMessage = messagingUIObjectLocator.provideDeleteMessage(),
        isActiveDisplayMessageStatus = messagingUIObjectLocator.provideIsActiveDisplayMessageStatus(),
        clickHandler = messagingUIObjectLocator.provideMessageClickHandler(),
        partnerFromConversationId = messagingUIObjectLocator.provideGetPartnerFromConversationId(),
        ui = view,
        conversationRequestPublisher = messagingUIObjectLocator.provideConversationRequestPublisher(),
        previousMessages = getPreviousMessages
    )
}
