package com.fenlelia.messaging.core.attachment.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff
import java.io.File
import java.util.Date

/**
 * Attachment describes any messaging [Attachment] file.
 *
 * @property remotePath The remotePath of the attachment.
 * @property localPath The local path of the attachment.
 * @property contentType The mime type of the attachment.
 * @property status The status of the attachment.
 * @property updateAt The last updated at time of the attachment.
 * @property id The id of the attachment.
 */
interface Attachment : Diff<Attachment> {

    val remotePath: String?

    val localPath: String?

    val contentType: String?

    var status: Int

    val updateAt: Date

    val id: String

    var orGenerateFile: File?

    override fun areItemsTheSame(newItem: Attachment) = newItem.id == id

    /**
     * Returns false whenever the new item has no file or the status is CACHED. Such items are
     * never treated as unchanged and are always rebound.
     */
    override fun areContentsTheSame(newItem: Attachment): Boolean {
        return newItem.id == id
            && newItem.remotePath == remotePath
            && newItem.localPath == localPath
            && newItem.contentType == contentType
            && newItem.orGenerateFile.let { newFile -> newFile != null && newFile == orGenerateFile }
            && newItem.status == status
            && newItem.status != AttachmentStatus.CACHED
    }

    fun hasFile(): Boolean

    /**
     * An attachment is considered to have an invalid status when it is marked as
     * [AttachmentStatus.CACHED] but its file is not found on disk.
     */
    fun hasInvalidStatus(): Boolean {
        val attachmentFile = orGenerateFile
        return attachmentFile != null && !attachmentFile.exists() && isStatusCached()
    }

    /**
     * Also true when there is no file, or when the status is anything other than CACHED.
     */
    fun hasValidStatus() = hasInvalidStatus().not()

    fun configureFile(file: File?)

    fun isStatusCreated() = status == AttachmentStatus.CREATED

    fun isStatusCached() = status == AttachmentStatus.CACHED

    fun isStatusCacheOrCreated() = isStatusCached() || isStatusCreated()

    fun isDownloading() = status == AttachmentStatus.DOWNLOADING
}
