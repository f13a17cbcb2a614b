/*
 * Makes an attachment file available locally. It serves the file from the disk cache when allowed,
 * and otherwise downloads it and stores it in the cache.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.download.DownloadFileApiClient
import com.fenlelia.messaging.core.attachment.data.download.DownloadFileDiskCacheDataSource
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

class DownloadFileRepository(
    private val diskCacheDataSource: DownloadFileDiskCacheDataSource,
    private val apiClient: DownloadFileApiClient
) {

    suspend fun fetchFile(
        userId: String,
        attachment: Attachment,
        message: MessageModel,
        forceToDownload: Boolean
    ): Boolean {

        // Unless a download is forced, a file already cached for this attachment and message ends
        // the call with true.
        if (!forceToDownload) {
            val file = diskCacheDataSource.getFile(attachment, message)
            if (file != null) {
                return true
            }
        }

        val (downloadedMessage, downloadedAttachment) = apiClient.fetchFile(userId, attachment, message)
        // The cache is filled from the message and attachment that the download returns, not from
        // the ones passed in. The method returns true on every path that does not throw.
        diskCacheDataSource.populate(downloadedMessage, downloadedAttachment)
        return true
    }
}
