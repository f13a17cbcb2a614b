/*
 * Downloads an attachment's remote file, stores it through the file manager and records the
 * progress on the message through the DAO. fetchFile first marks the attachment as downloading,
 * then fetches the body by remote path and saves its stream under the remote path and content
 * type. It then attaches the saved file to the matching attachment in the message. On error the
 * attachment is marked as failed, and when the stream ends for any reason it is marked idle if it
 * is still downloading.
 */
package com.oblera.domain.messaging.attachment.download

import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.exceptions.ServerException
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.utils.isNotNull

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.io.InputStream

import okhttp3.ResponseBody

import timber.log.Timber

class DownloadFileApiClient(
        private val downloadFileApiRest: DownloadFileApiRest,
        private val fileManager: FileManager,
        private val updateMessageDAO: UpdateMessageDAO,
        private val scheduler: Scheduler = Schedulers.io()
) : DownloadFileDataSource {

    /**
     * Adds nothing of its own and defers to the interface's default populate.
     */
    override fun populate(message: MessageModel, attachment: Attachment) {
        super.populate(message, attachment)
    }


    override fun fetchFile(userId: String, attachment: Attachment, message: MessageModel, forceToDownload: Boolean): Observable<Pair<MessageModel, Attachment>>
        = updateMessageDAO.markAsDownloadingAttachment(message, attachment).flatMapObservable {
            // remotePath, and contentType below, must be non-null, because !! throws otherwise.
            downloadFileApiRest.getFile(userId, attachment.remotePath!!)

        }.flatMapSingle { responseBody: ResponseBody ->

            var inputStream: InputStream? = null

            try {
                inputStream = responseBody.byteStream()
                // A null stream becomes a ServerException error instead of a save.
                if (inputStream.isNotNull()) {
                    fileManager.save(attachment.remotePath!!, attachment.contentType!!, inputStream!!)
                } else {
                    Single.error<File>(ServerException())
                }
            } catch (e: IOException) {
                // An IOException thrown here is turned into an error Single, so it reaches
                // doOnError like any other failure.
                Single.error<File>(e)
            } finally {
                responseBody.close()

                if (inputStream != null) {
                    try {
                        inputStream!!.close()
                    } catch (e: IOException) {
                        // A failure while closing the stream is only logged, so it does not
                        // replace the result.
                        Timber.tag("MESSAGING_TAG").e(e, "Error closing the inputStream: %s", inputStream)
                    }

                }
            }


        }.flatMap { file ->

            val attachmentReceived = message.attachments?.firstOrNull{it.id == attachment.id}
            // Only the message's own attachment with the same id receives the file; the emitted
            // pair still carries the attachment that was passed in.
            if (attachmentReceived.isNotNull())
                attachmentReceived!!.configureFile(file)
            Observable.just(Pair(message, attachment))
        }.doOnError { error ->
            Timber.tag("MESSAGING_TAG").d(error, "Error Fetching file")
            // This runs on the scheduler and nobody waits for it; DAO errors are ignored, and the
            // original error still propagates downstream.
            updateMessageDAO.markAsErrorFetchingAttachment(message, attachment)
                    .subscribeOn(scheduler)
                    .subscribe({}, { })
        }.doFinally {
            // doFinally runs on completion, error or disposal, so the downloading mark is reset in
            // every case.
            updateMessageDAO.markAsIdleIfDownloadingAttachment(message, attachment)
                    .subscribeOn(scheduler)
                    .subscribe({}, { })
        }


}
