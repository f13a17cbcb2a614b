package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.usecase.OptimizeImage
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.utils.SubscriptionPool
import com.fenlelia.messaging.core.common.ui.FileAgentFactory
import com.fenlelia.messaging.core.common.ui.utils.DownloadPriorityManager
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Uploads the files of an outgoing message and downloads the files of the messages shown.
 */
class FileAgent(
    private val downloadPriorityManager: () -> DownloadPriorityManager,
    private val credentialsRepository: CredentialsRepository,
    private val downloadFileRepository: DownloadFileRepository,
    private val updateMessageDAO: UpdateMessageDAO,
    private val subscriptionPool: SubscriptionPool<Boolean>,
    private val contentTypeProvider: ContentTypeProvider,
    private val optimizeImage: OptimizeImage,
    private val attachmentMaxImageResolution: Float,
    private val attachmentImageCompressionQuality: Int,
    private val getUserIdUseCase: GetUserIdUseCase,
) {

    /**
     * Only attachments not yet uploaded and with a file are sent; images go as optimised JPEGs.
     * Any failure marks the message with status -1, and the message is written through the DAO
     * whether or not the uploads succeed.
     */
    suspend fun uploadFiles(message: MessageModel): MessageModel {
        try {
            message.attachments
                ?.filter { it.isNotUploaded && it.orGenerateFile != null }
                ?.forEach { attachment ->
                    val isImage = contentTypeProvider.isImage(attachment.contentType)
                    // Before the credentials request, so an image gets credentials for the JPEG
                    // content type it is uploaded as.
                    if (isImage) attachment.changeContentTypeToJpeg()
                    val credentials = credentialsRepository.getCredentials(getUserIdUseCase(), attachment.contentType)
                    val file = attachment.orGenerateFile!!.let {
                        if (isImage) optimizeImage.execute(it, attachmentMaxImageResolution, attachmentImageCompressionQuality) else it
                    }
                    // The storage's form takes the upload at the URL the credentials give.
                    val uploadUrl = checkNotNull(credentials.uploadUrl) { "Upload credentials without upload URL" }
                    val uploaded = FileAgentFactory(uploadUrl).uploadFile(credentials, file)
                    attachment.remotePath = credentials.remoteObjectPath
                    attachment.contentType = credentials.contentType
                    attachment.configureFile(uploaded.file)
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            message.status = -1
        }
        return updateMessageDAO.execute(message) ?: message
    }

    /**
     * Downloads the attachment's file, false when it has no remote path. Unless forced (by the
     * caller or the download priority), a download already running for the same remote path is
     * shared instead of starting a second one.
     */
    suspend fun fetchFile(attachment: Attachment, message: MessageModel, forceToDownload: Boolean): Boolean {
        val remotePath = attachment.remotePath
        if (remotePath.isNullOrEmpty()) return false
        val force = forceToDownload || downloadPriorityManager().forceToDownload()
        if (!force) {
            subscriptionPool.getAsync(remotePath)?.let { return it.await() }
        }
        val userId = getUserIdUseCase()
        return coroutineScope {
            subscriptionPool.addAsync(
                remotePath,
                async { downloadFileRepository.fetchFile(userId, attachment, message, force) }
            )
        }.await()
    }
}
