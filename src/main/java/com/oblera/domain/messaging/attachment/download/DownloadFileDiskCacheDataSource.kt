/*
 * Serves attachment files that the file manager has already saved, and fills that cache. fetchFile
 * finds the message's attachment with the same id and, unless a download is forced, emits it with
 * the existing local file after saving the message; otherwise it completes empty. populate copies
 * the attachment's own file into the cache when it is missing, sets the status of the matching
 * attachment and saves the message.
 */
package com.oblera.domain.messaging.attachment.download

import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.utils.isNotNull

import io.reactivex.Observable

import java.io.FileInputStream
import java.io.IOException

import timber.log.Timber

class DownloadFileDiskCacheDataSource(
        private val fileManager: FileManager,
        private val updateMessageDAO: UpdateMessageDAO
) : DownloadFileDataSource {


    override fun fetchFile(userId: String, attachment: Attachment, message: MessageModel, forceToDownload: Boolean): Observable<Pair<MessageModel, Attachment>> = try {
        message.attachments?.let {
            // first throws NoSuchElementException when no attachment has this id, and only
            // IOException is caught below.
            val attachmentModel = it.first { it.id == attachment.id }

            if(attachmentModel.isNotNull() && !forceToDownload) {
                attachmentModel.let {
                    if (it.remotePath.isNotNull() && it.contentType.isNotNull()) {
                        val currentRemoteFile = fileManager.getFile(it.remotePath!!, it.contentType!!)
                        if (currentRemoteFile.isNotNull() && currentRemoteFile!!.exists()) {
                            attachmentModel.configureFile(currentRemoteFile)
                            updateMessage(message)
                            // This returns from fetchFile itself, because let is inlined.
                            return Observable.just(Pair(message, attachmentModel))
                        }
                    }
                }
            }
        }

        // Empty means there is no usable cached file; this also covers a message with no
        // attachments and forceToDownload set to true.
        Observable.empty<Pair<MessageModel, Attachment>>()

    } catch (e: IOException) {
        Timber.tag("MESSAGING_TAG").e(e, "fetchFile (...) IOException")
        // An IOException from the file lookup also yields an empty result instead of an error.
        Observable.empty<Pair<MessageModel, Attachment>>()
    }

    private fun updateMessage(messageModel: MessageModel) {
        updateMessageDAO.executeAtomic(messageModel)
    }

    override fun populate(message: MessageModel, attachment: Attachment) {

        val attachmentModel = message.attachments?.first{it.id == attachment.id}

        try {
            if (attachment.remotePath.isNotNull() && attachment.contentType.isNotNull()) {
                // The copy is skipped when a cached file already exists, so an existing entry is
                // never overwritten.
                if (!fileManager.exist(attachment.remotePath!!, attachment.contentType!!)) {
                    val originalFile = attachment.orGenerateFile
                    if(originalFile.isNotNull()) {
                        fileManager.save(attachment.remotePath!!, attachment.contentType!!, FileInputStream(originalFile!!))
                    }
                }

               if(attachmentModel.isNotNull())
                 attachmentModel!!.status = 2
               // The message is saved whenever remotePath and contentType are present, even if no
               // attachment matched the id.
               updateMessage(message)
             }
       }
       catch(e:IOException) {
            Timber.tag("MESSAGING_TAG").e(e, "populate (...) IOException")
       }
   }
}
