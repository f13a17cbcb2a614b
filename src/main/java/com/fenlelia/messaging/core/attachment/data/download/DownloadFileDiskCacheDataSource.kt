/*
 * Serves attachment files from a local disk cache, keyed by each attachment's remote path and
 * content type, and writes the outcome back to the owning message through UpdateMessageDAO. Both
 * entry points run in the injected coroutine context. getFile finds the cached file, sets it on
 * the matching attachment model and persists the message. populate copies the attachment's own
 * file into the cache when it is absent, sets the model's status to 2 and persists the message.
 */
package com.fenlelia.messaging.core.attachment.data.download

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloadFileDiskCacheDataSource(
    private val fileManager: FileManager,
    private val updateMessageDAO: UpdateMessageDAO,
    private val coroutineContext: CoroutineContext,
) {

    /**
     * Based on the [attachment] provided by [message] get the corresponding file
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getFile(attachment: Attachment, message: MessageModel): File? = withContext(coroutineContext) {
        // first throws NoSuchElementException when no attachment has the requested id, and that
        // error is not caught below; only a null attachments list makes the result null here.
        message.attachments?.first { it.id == attachment.id }?.let { attachmentModel ->
            if (attachmentModel.remotePath == null || attachmentModel.contentType == null) {
                // Both values make up the cache key, so without either there is nothing to look
                // up.
                return@withContext null
            }
            try {
                var file = fileManager.getFile(
                    attachmentModel.remotePath!!,
                    attachmentModel.contentType!!,
                )
                // The returned File can point at a path that does not exist, so existence is
                // checked before the message is touched.
                if (file != null && file.exists()) {
                    attachmentModel.configureFile(file)
                    updateMessageDAO.execute(message)
                    return@withContext file
                }

                null
            } catch (ex: IOException) {
                // Only IOException is turned into a logged null; other exceptions reach the
                // caller.
                Timber.tag("MESSAGING_TAG").e(ex, "fetchFile (...) IOException")
                null
            }
        }
    }

    /**
     * Store the file of [attachment] if it's available.
     * @param message message containing [attachment]
     */
    suspend fun populate(
        message: MessageModel,
        attachment: Attachment,
    ) {
        withContext(coroutineContext) {
            message.attachments?.first { it.id == attachment.id }?.let { attachmentModel ->
                if (attachmentModel.remotePath == null || attachmentModel.contentType == null) {
                    return@withContext
                }
                try {
                    // When orGenerateFile is null, nothing is saved, but the status is still set
                    // and the message persisted.
                    if (!fileManager.exist(attachmentModel.remotePath!!, attachmentModel.contentType!!)) {
                        attachment.orGenerateFile?.let { file ->
                            fileManager.save(
                                attachmentModel.remotePath!!,
                                attachmentModel.contentType!!,
                                FileInputStream(file),
                            )
                        }
                    }
                    // This is reached both after a save and when the cache already held the file.
                    // If save throws, it is skipped and the message is left unchanged.
                    attachmentModel.status = 2
                    updateMessageDAO.execute(message)
                } catch (ex: IOException) {
                    Timber.tag("MESSAGING_TAG").e(ex, "populate (...) IOException")
                }
            }
        }
    }
}
