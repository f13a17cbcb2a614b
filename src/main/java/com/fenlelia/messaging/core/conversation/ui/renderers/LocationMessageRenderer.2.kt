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
import com.fenlelia.messaging.core.location.ui.LocationMessageClickListener

/**
 * Camera zoom level for location content in this file.
 */
private const val ZOOM_LEVEL = 16.0f

/**
 * Curried on purpose: the location click listener is bound first, and the result has the same
 * seven-argument shape as MESSAGE_WITH_TEXT_PRESENTER_CREATOR, so it can be handed to the same
 * presenter factory.
 */
val MESSAGE_WITH_LOCATION_PRESENTER_CREATOR: (LocationMessageClickListener) -> (
    MessagePresenter.Ui,
    MessageClickListener,
    MessageStatusPrinter,
    MessagePresenterBinder,
    MessageSeenPresenterBinder,
    GetPreviousMessages,
    MessagingUIObjectLocator,
) -> MessagePresenter<Message, MessagePresenter.Ui> = { locationMessageClickListener: LocationMessageClickListener ->
    {
            // The listener passed by the factory is ignored here; clicks go to the bound
            // locationMessageClickListener instead.
            view: MessagePresenter.Ui,
            _: MessageClickListener,
            textPrinter: MessageStatusPrinter,
            messagePresenterBinder: MessagePresenterBinder,
            messageSeenPresenterBinder: MessageSeenPresenterBinder,
            getPreviousMessages: GetPreviousMessages,
            messagingUIObjectLocator: MessagingUIObjectLocator,
        ->
        MessageWithTextPresenter(
            coroutineContext = messagingUIObjectLocator.provideMainContext(),
            textPrinter = textPrinter,
            messageStatusDecoratorPresenter = messagePresenterBinder,
            messageSeenPresenterBinder = messageSeenPresenterBinder,
            messageClickListener = locationMessageClickListener,
            deleteMessage = messagingUIObjectLocator.provideDeleteMessage(),
            isActiveDisplayMessageStatus = messagingUIObjectLocator.provideIsActiveDisplayMessageStatus(),
            onMessageClick = messagingUIObjectLocator.provideMessageClickHandler(),
            partnerFromConversationIdGetter = messagingUIObjectLocator.provideGetPartnerFromConversationId(),
            ui = view,
            publisher = messagingUIObjectLocator.provideConversationRequestPublisher(),
            getPreviousMessages = getPreviousMessages
        )
    }
}
