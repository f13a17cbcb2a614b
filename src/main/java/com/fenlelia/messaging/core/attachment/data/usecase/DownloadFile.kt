/*
 * Wraps a FileAgent fetch in a Result, so callers receive a failure value instead of an exception,
 * while coroutine cancellation still propagates.
 */
package com.fenlelia.messaging.core.attachment.data.usecase

import com.fenlelia.messaging.core.attachment.data.FileAgent
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

import java.util.concurrent.CancellationException

class DownloadFile(private val fileAgent: FileAgent) {
    suspend fun execute(
        attachment: Attachment, message: MessageModel, forceToDownload: Boolean
    ): Result<Boolean> =
        try {
            Result.success(fileAgent.fetchFile(attachment, message, forceToDownload))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
