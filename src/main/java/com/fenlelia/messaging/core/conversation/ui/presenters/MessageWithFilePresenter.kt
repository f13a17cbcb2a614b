/*
 * Presents one message that has file attachments. render stores the message and runs update, which
 * shows its status, marks it seen, re-checks attachment status, may ask for older messages,
 * subscribes once to the partner's avatar and, when online, starts downloads for attachments with
 * status 4 or 3. The click handlers send the user to a retry, to opening cached files, to a
 * download or to an offline notice, through the binder and the Ui. Every handler reads the shared
 * message field, so render must run before any of them. Downloads, deletion and older-message
 * requests run as coroutines launched in the presenter's own scope.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.net.ConnectivityManager
import android.view.View
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.attachment.data.usecase.DownloadFile
import com.fenlelia.messaging.core.common.ui.errors.isOffline
import com.fenlelia.messaging.core.common.ui.utils.DownloadPriorityManager
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GetPartnerFromConversationId
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.data.usecase.ValidateAttachmentStatus
import com.fenlelia.messaging.core.conversation.ui.MessageClickHandler
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class MessageWithFilePresenter(
    coroutineContext: CoroutineContext,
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
    private val ui: Ui,
    val conversationRequestPublisher: ConversationRequestPublisher,
    val previousMessages: GetPreviousMessages
) : MessagePresenter<MessageWithAttachment, MessageWithFilePresenter.Ui>(coroutineContext) {

    interface Ui : MessagePresenter.Ui {
        fun connectivityManager(): ConnectivityManager?
        fun showActionNotAvailableWhileOffline()
    }

    /**
     * Set by render and later replaced by the checked copy from validateAttachmentStatus. Reading
     * it before the first render throws UninitializedPropertyAccessException.
     */
    private lateinit var message: MessageModel
    /**
     * Keeps the partner flow collection so that repeated updates do not start duplicate
     * subscriptions.
     */
    private var partnerJob: Job? = null

    override fun update() {
        initialize()
        messageStatusPrinter.showStatus(message, ui)
        messageSeenPresenterBinder.onMessagePresented(message)
        launch {
            // The swap happens asynchronously, so the steps after this launch in the same update
            // still read the old message. A null result keeps the current message.
            message = validateAttachmentStatus.execute(message) ?: message
        }
        checkIfNeedToRequestPreviousMessages()
        requestPartnerUpdates()
        if (!isOffline(ui.connectivityManager())) {
            message.attachments
                ?.filter { it.status == 4 || it.status == 3 }
                ?.forEach { downloadAttachment(it, downloadPriorityManager.forceToDownload()) }
        }
    }

    private fun requestPartnerUpdates() {
        // Skips only while an earlier collection is still active. After it completes, or fails and
        // is logged by catch, the next update subscribes again.
        if (partnerJob?.isActive == true) return
        partnerJob = partnerFromConversationId.execute(message.conversation)
            .onEach { partner ->
                ui.setAvatarUrl(partner?.profilePictureUrl)
            }
            .catch { Timber.tag("MESSAGING_TAG").e(it) }
            .launchIn(this)
    }

    private fun downloadAttachment(attachment: Attachment, force: Boolean) {
        launch {
            // A failed Result is only logged. Nothing is shown in the Ui and the download is not
            // retried here.
            downloadFile.execute(attachment, message, force).onFailure { Timber.tag("MESSAGING_TAG").e(it) }
        }
    }

    override fun onAttachmentClick(attachmentPosition: Int) {
        // The position must be inside the attachment list, because get throws for an out-of-range
        // index. Only a null list returns early.
        val attachment = message.attachments?.get(attachmentPosition) ?: return
        if (!isOffline(ui.connectivityManager())) {
            // An online click also fetches every other attachment that is not cached or created.
            // The clicked one is excluded because the branches below handle it.
            message.attachments?.filter { !it.isStatusCacheOrCreated() && it.id != attachment.id }
                ?.forEach { downloadAttachment(it, downloadPriorityManager.forceToDownload()) }
        }
        // A failed outgoing message is retried before any attachment is opened or downloaded.
        if (message.isStatusFailed && message.isDirectionOut) {
            messagePresenterBinder.onRetry(message)
            return
        }
        when {
            // The first matching branch wins. Nothing happens for a cached attachment without a
            // content type, or for a message that is not on the server while the device is online.
            attachment.isStatusCacheOrCreated() -> attachment.contentType?.let { contentType ->
                val attachments = message.attachments!!.mapNotNull { it.orGenerateFile }
                // This converts the position in attachments into an index in files, skipping
                // entries that give no file. For example, with [a, b, c] where b gives null and
                // position 2, files is [a, c] and take(2) counts one, so c opens at index 1.
                val selectedPosition = message.attachments!!.take(attachmentPosition).count { it.orGenerateFile != null }
                messagePresenterBinder.onOpenFile(
                    files = attachments,
                    selectedFilePosition = selectedPosition,
                    mimeType = contentType,
                    messageText = message.text,
                    messageDate = message.sendDate,
                    messageStatus = message.status
                )
            }

            // This branch is reached only for an attachment that is not cached or created, so it
            // gets a forced-priority download.
            message.isInServer && !isOffline(ui.connectivityManager()) -> attachment.takeIf { !it.isStatusCacheOrCreated() }
                ?.let {
                    downloadAttachment(
                        it,
                        downloadPriorityManager.forceToDownload()
                    )
                }

            // Reached whenever the device is offline and the attachment is not cached, whether or
            // not the message is on the server.
            isOffline(ui.connectivityManager()) -> ui.showActionNotAvailableWhileOffline()
        }
    }

    private fun checkIfNeedToRequestPreviousMessages() {
        // A null request from the publisher means no older messages are fetched. Otherwise the
        // messages before this message's id are requested.
        if (message.loadPrevious) {
            launch {
                conversationRequestPublisher.conversationRequestSuspend()
                    ?.let { previousMessages.execute(message.id, it) }
            }
        }
    }

    override fun render(message: MessageWithAttachment) {
        // Throws ClassCastException if the MessageWithAttachment is not a MessageModel.
        this.message = message as MessageModel
        update()
    }

    override fun onContentLongClick(view: View) {
        messagePresenterBinder.onContentLongPressed(view, message)
    }

    override fun onContentClick() {
        // A listener that consumed the click ends it here; a null listener counts as not consumed.
        if (messageClickListener?.onMessageClicked() == true) {
            return
        }

        // Any error view is cleared before either the retry or the default click handling runs.
        ui.hideErrorView()
        if (message.isStatusFailed) {
            messagePresenterBinder.onRetry(message)
        } else {
            messageClickHandler.execute(ui, message)
        }
    }

    override fun onTrashClick() {
        launch {
            // The presenter only triggers the deletion by id and does not change the Ui itself
            // afterwards.
            deleteMessage.execute(message.id)
        }
    }

    override fun onAvatarClick() {
        messagePresenterBinder.avatarClicked()
    }
}
