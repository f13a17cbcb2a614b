/*
 * Fetches an attachment file through MessagingRepositoryPattern.executeQuery, giving it a fetch
 * lambda and a populate lambda for each DownloadFileDataSource.
 */
package com.oblera.domain.messaging.attachment

import com.oblera.domain.messaging.attachment.download.DownloadFileDataSource
import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment

import io.reactivex.Observable

class DownloadFileRepository(
        private val dataSources: List<DownloadFileDataSource>,
        private val repositoryPattern: MessagingRepositoryPattern) {

    fun fetchFile(
            userId: String,
            attachment: Attachment,
            message: MessageModel,
            forceToDownload: Boolean
    ): Observable<Boolean> {
        // The populate lambda receives a source and a Pair, and passes both parts of the Pair to
        // populate. The map then replaces every emitted value with true, so callers learn only
        // that an emission happened, not what data it carried.
        return repositoryPattern.executeQuery(
                dataSources,
                { source ->
                    source.fetchFile(userId, attachment, message, forceToDownload)
                },
                { source, pair ->
                    source.populate(pair.first, pair.second)
                }
        ).map { true }
    }
}
