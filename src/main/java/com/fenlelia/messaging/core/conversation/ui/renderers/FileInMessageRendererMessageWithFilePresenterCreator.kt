/*
 * Builds a MessageWithFilePresenter from seven inputs as a single stateless function object. The
 * binders, printer, click listener and previous-message use case are passed straight through.
 * Context, download, attachment, delete, click-handling and request-publishing dependencies are
 * pulled from the object locator on each call, so each invoke constructs a new presenter.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithFilePresenter

/**
 * Being a Function7, the object can be passed wherever a seven-argument lambda that returns a
 * presenter is expected.
 */
internal object MESSAGE_WITH_FILE_PRESENTER_CREATOR :
    Function7<
        MessagePresenter.Ui,
        MessageClickListener,
        MessageStatusPrinter,
        MessagePresenterBinder,
        MessageSeenPresenterBinder,
        GetPreviousMessages,
        MessagingUIObjectLocator,
        MessageWithFilePresenter,
        > {
    /**
     * The generic ui is cast to MessageWithFilePresenter.Ui, so callers must pass a view that
     * implements that interface, or the cast throws ClassCastException before the presenter is
     * built.
     */
    override fun invoke(
        ui: MessagePresenter.Ui,
        clickListener: MessageClickListener,
        printer: MessageStatusPrinter,
        binder: MessagePresenterBinder,
        seenBinder: MessageSeenPresenterBinder,
        previousMessages: GetPreviousMessages,
        objectLocator: MessagingUIObjectLocator,
    ): MessageWithFilePresenter = MessageWithFilePresenter(
        objectLocator.provideMainContext(),
        objectLocator.provideGetPartnerFromConversationId(),
        objectLocator.provideDownloadPriorityManager(),
        objectLocator.provideDownloadFile(),
        binder,
        seenBinder,
        printer,
        objectLocator.provideValidateAttachmentStatus(),
        clickListener,
        objectLocator.provideDeleteMessage(),
        objectLocator.provideMessageClickHandler(),
        ui as MessageWithFilePresenter.Ui,
        objectLocator.provideConversationRequestPublisher(),
        previousMessages,
    )
}
