package com.fenlelia.messaging.core.attachment.data.download

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Downloads one attachment of a message into the file manager's folder. While it runs the
 * attachment is marked as downloading; a failure marks it as failed, and in the end a still
 * downloading attachment goes back to idle. The work runs in the given (IO) context.
 */
class DownloadFileApiClient(
    private val coroutineContext: CoroutineContext,
    private val downloadFileApiRest: DownloadFileApiRest,
    private val fileManager: FileManager,
    private val updateMessageDAO: UpdateMessageDAO,
) {
    suspend fun fetchFile(
        userId: String,
        attachment: Attachment,
        message: MessageModel,
    ): Pair<MessageModel, Attachment> = withContext(coroutineContext) {
        try {
            updateMessageDAO.markAsDownloadingAttachment(message, attachment)
            val remotePath = checkNotNull(attachment.remotePath) { "Attachment without remote path" }
            val file = downloadFileApiRest.getFile(userId, remotePath).use { body ->
                body.byteStream().use { fileManager.save(remotePath, attachment.contentType!!, it) }
            }
            message.attachments?.firstOrNull { it.id == attachment.id }?.configureFile(file)
            Pair(message, attachment)
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Timber.tag("MESSAGING_TAG").d(error, "Error Fetching file")
            updateMessageDAO.markAsErrorFetchingAttachment(message, attachment)
            throw error
        } finally {
            updateMessageDAO.markAsIdleIfDownloadingAttachment(message, attachment)
        }
    }
}
