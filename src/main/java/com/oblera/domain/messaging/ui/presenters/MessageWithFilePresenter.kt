/*
 * Presents a chat message that carries file attachments. render stores the model and runs update,
 * which shows the status, reports the message to the seen binder, revalidates attachment status,
 * may fetch older messages, subscribes to the partner's avatar and, when online, starts downloads
 * for attachments in status 4 or 3. The click handlers read the stored message and either retry a
 * failed send, open cached files, start a download or show an offline notice. Every use case runs
 * through executeUseCase with the inherited execution context and composite disposable.
 */
package com.oblera.domain.messaging.ui.presenters

import android.net.ConnectivityManager
import android.view.View

import com.oblera.domain.messaging.actions.ConversationRequestPublisher
import com.oblera.domain.messaging.actions.GetPartnerFromConversationId
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.model.MessageWithAttachment
import com.oblera.domain.messaging.ui.actions.MessageClickHandler
import com.oblera.domain.messaging.ui.actions.MessageStatusPrinter
import com.oblera.domain.messaging.ui.actions.ValidateAttachmentStatus
import com.oblera.domain.messaging.ui.base.executeUseCase
import com.oblera.domain.messaging.ui.conversation.MessageClickListener
import com.oblera.domain.messaging.ui.errors.isOffline
import com.oblera.domain.messaging.ui.utils.DownloadPriorityManager
import com.oblera.domain.messaging.usecases.DeleteMessage
import com.oblera.domain.messaging.usecases.DownloadFile
import com.oblera.domain.messaging.usecases.GetPreviousMessages

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.launch

import timber.log.Timber

class MessageWithFilePresenter(
    private val partnerFromConversationId: GetPartnerFromConversationId,
    private val downloadPriorityManager: DownloadPriorityManager,
    private val downloadFile: DownloadFile,
    private val messagePresenterBinder: MessagePresenterBinder,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messageStatusPrinter: MessageStatusPrinter,
    private val validateAttachmentStatus: ValidateAttachmentStatus,
    private val messageClickListener: MessageClickListener?,
    private val deleteMessage: DeleteMessage,
    private val messageClickHandler: MessageClickHandler,
    override val ui: Ui,
    val conversationRequestPublisher: ConversationRequestPublisher,
    val previousMessages: GetPreviousMessages,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : MessagePresenter<MessageWithAttachment, Ui>() {

    /**
     * Set by render and replaced when attachment validation emits a model; calling update or any
     * click handler before render throws UninitializedPropertyAccessException.
     */
    lateinit var message: MessageModel
    /**
     * Holds the single partner subscription, so repeated update calls don't stack avatar
     * listeners.
     */
    private var partnerDisposable: Disposable? = null

    override fun update() {
        initialize()

        messageStatusPrinter.showStatus(message, ui)
        messageSeenPresenterBinder.onMessagePresented(message)
        // The callback only swaps the stored model; any step that reads message before the
        // callback runs still sees the earlier one.
        executeUseCase(validateAttachmentStatus.execute(message)
        ) { this.onAttachmentStatusUpdated(it) }
        checkIfNeedToRequestPreviousMessages()
        requestPartnerUpdates()

        // Downloads start only when the connectivity check reports online, and each one is forced
        // with whatever forceToDownload returns.
        if (!ui.connectivityManager().isOffline) {
            message.attachments
                ?.filter { it.status == 4 || it.status == 3 }
                ?.forEach { downloadAttachment(it, downloadPriorityManager.forceToDownload()) }

        }
    }

    /**
     * An empty optional keeps the current message.
     */
    private fun onAttachmentStatusUpdated(optional: Optional<MessageModel>) =
        optional.ifPresent { message = it }


    private fun requestPartnerUpdates() {
        // A new subscription is made only when none exists or the last one was disposed.
        if (partnerDisposable == null || partnerDisposable!!.isDisposed) {
            partnerDisposable = executeUseCase(
                partnerFromConversationId.execute(message.conversation),
                { optionalPartner ->
                    optionalPartner.ifPresent {
                        ui.setAvatarUrl(it.profilePictureUrl)
                    }
                },
                { Timber.tag("MESSAGING_TAG").e(it) }
            )
        }
    }


    /**
     * The subscription isn't kept here, so a single download can't be cancelled from this
     * presenter.
     */
    override fun downloadAttachment(attachment: Attachment, force: Boolean) {
        executeUseCase(
            downloadFile.execute(
                attachment,
                message,
                force
            )
        )
    }

    override fun onAttachmentClick(attachmentPosition: Int) {
        // A null attachment list returns early; a position outside the list throws from get.
        val attachment = message.attachments?.get(attachmentPosition) ?: return

        //Start download of other attacments while clicking on one.
        if (!ui.connectivityManager().isOffline) {
            // Queues every other attachment that isn't cached or created, excluding the clicked
            // one by id because the branches below handle it.
            message.attachments
                ?.filter { !it.isStatusCacheOrCreated && it.id != attachment.id }
                ?.forEach { downloadAttachment(it, downloadPriorityManager.forceToDownload()) }
        }

        // A failed outgoing message is retried as a whole instead of being opened, but the
        // downloads above have already been queued.
        if (message.isStatusFailed && message.isDirectionOut) {
            messagePresenterBinder.onRetry(message)
            return
        }

        if (attachment.isStatusCacheOrCreated) {
            // A null contentType opens nothing.
            attachment.contentType?.let { type ->
                val files = message.attachments!!.map { it.orGenerateFile }
                messagePresenterBinder.onOpenFile(
                    files,
                    attachmentPosition,
                    type,
                    message.text,
                    message.sendDate,
                    message.status
                )
            }
        } else if (message.isInServer && !ui.connectivityManager().isOffline && !attachment.isStatusCacheOrCreated) {
            downloadAttachment(attachment, downloadPriorityManager.forceToDownload())

        } else if (ui.connectivityManager().isOffline) {
            ui.showActionNotAvailableWhileOffline()
        }
    }

    private fun checkIfNeedToRequestPreviousMessages() {
        if (message.loadPrevious) {
            // Filtering on isPresent means an empty request completes without fetching, and the
            // fetch for this message's id then runs in a coroutine.
            executeUseCase(
                conversationRequestPublisher.conversationRequestSingle()
                    .filter { it.isPresent },
                { conversationRequestOptional ->
                    conversationRequestOptional
                        .orNull
                        ?.let { launch { previousMessages.execute(message.id, it) } }
                },
                { Timber.tag("MESSAGING_TAG").e(it) }
            )
        }
    }

    override fun render(message: MessageWithAttachment) {
        // Throws ClassCastException if the item isn't a MessageModel.
        this.message = message as MessageModel
        update()
    }

    override fun onContentLongClick(view: View) {
        messagePresenterBinder.onContentLongPressed(view, message)
    }

    override fun onContentClick() {
        // Acts only when the listener reports the click unhandled. A null listener counts as not
        // handled.
        if (messageClickListener?.onMessageClicked() != true) {
            ui.hideErrorView()
            if (message.isStatusFailed) {
                // Unlike onAttachmentClick, this retries a failed message in either direction.
                messagePresenterBinder.onRetry(message)
            } else {
                messageClickHandler.execute(ui, message)
            }
        }
    }

    override fun onTrashClick() {
        // Deletion is fire-and-forget, and this presenter doesn't observe its result.
        executeUseCase(deleteMessage.execute(message.id))
    }

    override fun onAvatarClick() {
        messagePresenterBinder.avatarClicked()
    }

    /**
     * Adds the connectivity check and the offline notice used by update and onAttachmentClick.
     */
    interface Ui : MessagePresenter.Ui {
        fun connectivityManager(): ConnectivityManager
        fun showActionNotAvailableWhileOffline()
    }
}
