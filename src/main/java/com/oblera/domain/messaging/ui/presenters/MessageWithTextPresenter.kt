/*
 * Shows one text message and reacts to taps on it. render stores the message and calls update.
 * update subscribes once to the conversation partner for the avatar, prints the status, reports
 * the message as presented, and, if the message asks for it, requests earlier messages. The click
 * methods pass work to the binder, the click handler or the delete use case, and all of them read
 * the stored message, so render must run before any of them.
 */
package com.oblera.domain.messaging.ui.presenters

import android.view.View

import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.actions.MessageClickHandler
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.conversation.MessageClickListener
import com.oblera.domain.messaging.usecases.DeleteMessage
import com.oblera.domain.messaging.usecases.GetPreviousMessages

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.launch

import timber.log.Timber

class MessageWithTextPresenter(
        private val messageStatusPrinter: MessageStatusPrinter,
        private val messagePresenterBinder: MessagePresenterBinder,
        private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
        private val messageClickListener: MessageClickListener?,
        private val deleteMessage: DeleteMessage,
        isActiveDisplayMessageStatus: Boolean,
        private val clickHandler: MessageClickHandler,
        private val partnerFromConversationId: GetPartnerFromConversationId,
        override val ui: MessagePresenter.Ui,
        private val conversationRequestPublisher: ConversationRequestPublisher,
        private val previousMessages: GetPreviousMessages,
        override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
        override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : MessagePresenter<Message, MessagePresenter.Ui>() {

    /**
     * Kept so that repeated updates reuse one partner subscription; a new one is opened only when
     * this is null or already disposed.
     */
    private var partnerDisposable: Disposable? = null
    /**
     * Set only by render; any click or update before the first render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: Message

    init {
        // The status view is removed once, at construction, when status display is turned off.
        if (!isActiveDisplayMessageStatus) {
            ui.removeStatus()
        }
    }

    override fun render(message: Message) {
        this.message = message
        update()
    }

    override fun onContentLongClick(view: View) {
        messagePresenterBinder.onContentLongPressed(view, message)
    }

    override fun onContentClick() {
        // A listener that returns true consumes the tap; a missing listener counts as false, so
        // the default handling runs.
        val isHandled = messageClickListener?.onMessageClicked() ?: false
        if (!isHandled) {
            // A failed message is retried on tap instead of going to the normal click handler.
            if (message.isStatusFailed) {
                messagePresenterBinder.onRetry(message)
            } else {
                clickHandler.execute(ui, message)
            }
        }
    }

    override fun onTrashClick() {
        // Deletes by message id; nothing here reacts to the outcome.
        executeUseCase(deleteMessage.execute(message.id))
    }

    override fun onAvatarClick() {
        messagePresenterBinder.avatarClicked()
    }

    override fun downloadAttachment(attachment: Attachment, force: Boolean) {
        // no-op, there is no attachment
    }

    /**
     * All four steps run on every render, so the presented notice and the earlier-messages check
     * repeat each time, while the partner subscription is guarded against duplicates.
     */
    override fun update() {
        requestPartnerUpdates()
        messageStatusPrinter.showStatus(message, ui)
        notifiesMessagePresented()
        checkIfNeedToRequestPreviousMessages()
    }

    private fun notifiesMessagePresented() {
        messageSeenPresenterBinder.onMessagePresented(message)
    }

    private fun checkIfNeedToRequestPreviousMessages() {
        if (message.loadPrevious) {
            executeUseCase(conversationRequestPublisher.conversationRequestSingle()
                    .filter { it.isPresent }, {
                        it.getOrNull()?.let { request ->
                            launch { previousMessages.execute(message.id, request) }
                        }
                    }, {
                        Timber.tag("MESSAGING_TAG").e(it)
                    })
        }
    }

    private fun requestPartnerUpdates() {
        if (partnerDisposable == null || partnerDisposable!!.isDisposed) {
            partnerDisposable = executeUseCase(partnerFromConversationId
                    .execute(message.conversation), { participant ->
                        participant.getOrNull()?.apply {
                            ui.setAvatarUrl(profilePictureUrl)
                        }
                    }, {
                        Timber.tag("MESSAGING_TAG").e(it)
                    })
        }
    }

}
