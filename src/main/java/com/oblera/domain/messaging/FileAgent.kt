/*
 * Uploads a message's pending attachments and downloads attachment files. An upload passes each
 * qualifying attachment through a credentials request, optional image optimization and an upload
 * built from the credentials' upload URL. The results are then merged back into the message, which
 * is saved through updateMessageDAO. Downloads and credential requests run through
 * authenticatedAgent, which hands the session id to the repositories. Download observables are
 * kept in subscriptionPool under the attachment's remote path so that later calls can reuse them.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.attachment.CredentialsRepository
import com.oblera.domain.messaging.attachment.DownloadFileRepository
import com.oblera.domain.messaging.attachment.UploadFileRepository
import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO
import com.oblera.domain.messaging.attachment.upload.UploadDTOAttachmentDTOMapper
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.base.session.SessionMessaging
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.model.AttachmentModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.repositories.mapper.UploadFileMapper
import com.oblera.domain.messaging.repositories.model.dto.AttachmentDTO
import com.oblera.domain.messaging.usecases.OptimizeImage
import com.oblera.domain.messaging.utils.SubscriptionPool

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.io.File

/**
 * The image resolution and compression quality are passed unchanged to optimizeImage for every
 * image attachment.
 */
class FileAgent(
        // Creates the upload repository for the upload URL that comes with the credentials.
        private val uploadFileFactory: (String) -> UploadFileRepository,
        private val credentialsRepository: CredentialsRepository,
        private val downloadFileRepository: DownloadFileRepository,
        private val uploadFileMapper: UploadFileMapper,
        private val uploadDTOAttachmentDTOMapper: UploadDTOAttachmentDTOMapper,
        private val authenticatedAgent: AuthenticatedAgent,
        private val updateMessageDAO: UpdateMessageDAO,
        private val subscriptionPool: SubscriptionPool<Boolean>,
        private val transformer: SchedulersTransformer = SchedulersTransformer.createIo(),
        private val contentTypeProvider: ContentTypeProvider,
        private val optimizeImage: OptimizeImage,
        private val attachmentMaxImageResolution: Float,
        private val attachmentImageCompressionQuality: Int
) {

    fun uploadFiles(message: MessageModel): Single<Optional<MessageModel>> {
        // Only attachments that are not yet uploaded and have a file are processed. If none
        // qualify, toList yields an empty list and the message is still mapped and saved.
        return Observable.fromIterable(message.attachments)
                .filter({ attachmentModel -> attachmentModel.isNotUploaded && attachmentModel.orGenerateFile !=null })
                .flatMapSingle({ attachmentModel ->
                    // Images are uploaded as optimized JPEG files
                    val isImage = contentTypeProvider.isImage(attachmentModel.contentType)
                    if (isImage) {
                        // This runs before fetchCredentials, so credentials for an image are
                        // requested for the JPEG content type.
                        attachmentModel.changeContentTypeToJpeg()
                    }
                    // Each attachment gets its own credentials request. The file, optimized when
                    // it is an image, is paired with those credentials for uploadFile.
                    fetchCredentials(attachmentModel.contentType).flatMap({
                        attachmentModel.orGenerateFile?.let { file ->
                            Single.just(Pair(
                                    if (isImage)
                                        optimizeImage.execute(file, attachmentMaxImageResolution, attachmentImageCompressionQuality)
                                    else
                                        file, it))
                        }
                    }).flatMap(uploadFile(attachmentModel))
                })
                .toList()
                .zipWith(Single.just(message), uploadFileMapper)
                .onErrorResumeNext { throwable ->
                    message.status = -1
                    Single.just(message)
                }
                .flatMap { updateMessageDAO.executeSingle(it) }
    }

    /**
     * Builds the flatMap step for one attachment, which closes over model so the resulting DTO
     * carries that attachment's id. The credentials are used both to choose the repository and for
     * the upload call.
     */
    private fun uploadFile(model: AttachmentModel) =
            Function<Pair<File, CredentialsDTO>, Single<AttachmentDTO>> {
                transformer.execute(
                        uploadFileFactory.invoke(it.second.uploadUrl)
                                .uploadFile(it.second, it.first))
                        .map({ uploadFileDTO ->
                            uploadDTOAttachmentDTOMapper.apply(model.id, it.second, uploadFileDTO.file)
                        })
            }

    /**
     * A null or empty remote path yields false without a fetch. When forceToDownload is false, an
     * observable already pooled under that path is returned. A new fetch starts only when the pool
     * has none.
     */
    fun fetchFile(attachment: Attachment, message: MessageModel, forceToDownload: Boolean): Observable<Boolean> {
        return if (attachment.remotePath.isNullOrEmpty()) {
            Observable.just(false)
        } else {
            if (forceToDownload) {
                forceFetchFile(attachment, message, forceToDownload)
            } else {
                subscriptionPool.getObservable(attachment.remotePath!!)
                        ?: forceFetchFile(attachment, message, forceToDownload)
            }
        }
    }

    /**
     * The !! relies on fetchFile having rejected an empty or null remote path first. The
     * observable is pooled before it is returned, so later non-forced calls for the same path
     * receive it.
     */
    private fun forceFetchFile(attachment: Attachment, message: MessageModel, forceToDownload: Boolean): Observable<Boolean> {
        val observable = authenticatedAgent.executeWithSession {
            downloadFileRepository.fetchFile(it.id, attachment, message, forceToDownload)
        }
        subscriptionPool.add(attachment.remotePath!!, observable)
        return observable
    }


    private fun fetchCredentials(contentType: String): Single<CredentialsDTO> = authenticatedAgent.
            executeSingleWithSession(getCredentialsAsUser(contentType))


    /**
     * Wraps the content type in a lambda that asks for credentials with the session id that
     * authenticatedAgent supplies.
     */
    private fun getCredentialsAsUser(contentType: String): (SessionMessaging) -> Single<CredentialsDTO> {
        return { hlSession ->
            credentialsRepository.getCredentials(hlSession.id, contentType)
        }
    }
}
