/*
 * Defines the contract for attachment file sources: fetchFile emits the message with its
 * attachment once a file is available, and populate is an optional hook.
 */
package com.oblera.domain.messaging.attachment.download

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.attachment.data.model.Attachment

import io.reactivex.Observable

interface DownloadFileDataSource {

    fun fetchFile(userId: String, attachment: Attachment, message: MessageModel, forceToDownload: Boolean): Observable<Pair<MessageModel, Attachment>>

    /**
     * The default body is empty, so a source that does not override it ignores populate calls.
     */
    fun populate(message: MessageModel, attachment: Attachment) {

    }

}
