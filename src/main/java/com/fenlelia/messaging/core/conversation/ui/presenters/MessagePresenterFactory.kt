/*
 * Builds message presenters by handing a caller-supplied creator the shared dependencies this
 * factory holds, so each presenter type needs only a constructor-shaped function.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter

@Mockable
open class MessagePresenterFactory(
    private val messagePresenterBinder: MessagePresenterBinder,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    internal val messageClickListener: MessageClickListener,
    private val messageStatusPrinter: MessageStatusPrinter,
    val objectLocator: MessagingUIObjectLocator
) {

    /**
     * Arguments reach creator in a fixed order matching its parameter list; passing clickListener
     * replaces the factory's own listener for this one presenter only.
     */
    open fun <P : MessagePresenter<*, *>> provideMessagePresenter(
        ui: MessagePresenter.Ui,
        creator: (
            MessagePresenter.Ui,
            MessageClickListener,
            MessageStatusPrinter,
            MessagePresenterBinder,
            MessageSeenPresenterBinder,
            GetPreviousMessages,
            MessagingUIObjectLocator
        ) -> P,
        previousMessages: GetPreviousMessages,
        clickListener: MessageClickListener = messageClickListener
    ): P = creator(
        ui,
        clickListener,
        messageStatusPrinter,
        messagePresenterBinder,
        messageSeenPresenterBinder,
        previousMessages,
        objectLocator
    )
}
