/*
 * Fetches an attachment through the core's FileAgent, then reads the saved file back from the
 * core's disk cache and emits its location as a file Uri. The work runs, blocking, on whichever
 * thread subscribes.
 */
package com.oblera.domain.messaging.usecases

import android.net.Uri
import com.fenlelia.messaging.core.attachment.data.FileAgent
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileDiskCacheDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.oblera.domain.messaging.DisplayAttachment
import com.oblera.domain.messaging.model.MessagingFile
import kotlinx.coroutines.runBlocking
import rx.Observable

/**
 * Downloads a message's file through the core (from its disk cache unless fetching is forced)
 * and gives where it was saved.
 */
class DownloadFile(private val fileAgent: FileAgent, private val diskCache: DownloadFileDiskCacheDataSource) {

    fun execute(attachment: DisplayAttachment, activeFetch: Boolean): Observable<MessagingFile> = Observable.fromCallable {
        // A null content type passes a null mime type.
        val model = AttachmentModel(attachment.remotePath, attachment.contentType?.mimeType, attachment.remotePath)
        val message = MessageModel(attachments = listOf(model))
        val file = runBlocking {
            // Two cases end in IllegalStateException, which the Observable emits as its error: a
            // fetch that reports false, and a cache that has no file afterwards.
            check(fileAgent.fetchFile(model, message, activeFetch)) { "No file at ${attachment.remotePath}" }
            diskCache.getFile(model, message)
        } ?: throw IllegalStateException("No file at ${attachment.remotePath}")
        MessagingFile(Uri.fromFile(file))
    }
}
