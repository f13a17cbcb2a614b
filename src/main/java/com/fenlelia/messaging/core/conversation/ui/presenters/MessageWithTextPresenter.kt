/*
 * Drives one text message row. render stores the message and calls update, which keeps an avatar
 * subscription for the conversation partner, prints the status, reports the message as presented
 * and may load earlier messages. render must run before update or any click handler, since they
 * all read the lateinit message. Background work runs in the presenter's own coroutine scope.
 * Content clicks go first to the optional click listener, then to retry for failed messages, and
 * only then to the general click handler.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.view.View
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GetPartnerFromConversationId
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.MessageClickHandler
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class MessageWithTextPresenter(
    coroutineContext: CoroutineContext,
    private val messageStatusPrinter: MessageStatusPrinter,
    private val messagePresenterBinder: MessagePresenterBinder,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messageClickListener: MessageClickListener?,
    private val deleteMessage: DeleteMessage,
    isActiveDisplayMessageStatus: Boolean,
    private val clickHandler: MessageClickHandler,
    private val partnerFromConversationId: GetPartnerFromConversationId,
    private val ui: MessagePresenter.Ui,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val previousMessages: GetPreviousMessages
) : MessagePresenter<Message, MessagePresenter.Ui>(coroutineContext) {

    /**
     * Held so that update, which runs on every render, starts at most one active partner
     * subscription.
     */
    private var partnerJob: Job? = null
    private lateinit var message: Message

    init {
        // This is decided once at construction. Status printing in update still runs on every
        // render.
        if (!isActiveDisplayMessageStatus) {
            ui.removeStatus()
        }
    }

    override fun render(message: Message) {
        this.message = message
        update()
    }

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
        // Each update with loadPrevious set launches its own request, so repeated renders of that
        // message ask again.
        if (!message.loadPrevious) return

        launch {
            // If no conversation request is available, nothing is loaded. A failed load is only
            // logged.
            val request = conversationRequestPublisher.conversationRequestSuspend() ?: return@launch
            previousMessages.execute(message.id, request)
                .onFailure { throwable ->
                    Timber.tag("MESSAGING_TAG").e(throwable)
                }
        }
    }

    private fun requestPartnerUpdates() {
        val job = partnerJob

        // A finished or cancelled job falls through, and a new subscription starts. While a job is
        // active, it keeps the conversation of the message it began with.
        if (job != null && job.isActive) {
            return
        }

        // A null participant sets a null avatar URL. An error ends the flow after logging, and a
        // later update starts it again.
        partnerJob = partnerFromConversationId.execute(message.conversation)
            .onEach { participant ->
                ui.setAvatarUrl(participant?.profilePictureUrl)
            }
            .catch { throwable ->
                Timber.tag("MESSAGING_TAG").e(throwable)
            }
            .launchIn(this)
    }

    override fun onContentLongClick(view: View) {
        messagePresenterBinder.onContentLongPressed(view, message)
    }

    override fun onContentClick() {
        // A missing listener counts as not consumed.
        val consumed = messageClickListener?.onMessageClicked() ?: false
        if (consumed) { return }

        // Failed messages are retried instead of going to the click handler.
        if (message.isStatusFailed) {
            messagePresenterBinder.onRetry(message)
            return
        }

        clickHandler.execute(ui, message)
    }

    override fun onTrashClick() {
        launch {
            deleteMessage.execute(message.id)
        }
    }

    override fun onAvatarClick() {
        messagePresenterBinder.avatarClicked()
    }

}
