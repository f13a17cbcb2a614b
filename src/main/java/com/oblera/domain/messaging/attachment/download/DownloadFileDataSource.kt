package com.oblera.domain.messaging.attachment.download

import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment

import io.reactivex.Observable

interface DownloadFileDataSource {

    fun fetchFile(userId: String, attachment: Attachment, message: MessageModel, forceToDownload: Boolean): Observable<Pair<MessageModel, Attachment>>

    /**
     * Does nothing by default, so sources without local storage need not override it.
     */
    fun populate(message: MessageModel, attachment: Attachment) {

    }

}
