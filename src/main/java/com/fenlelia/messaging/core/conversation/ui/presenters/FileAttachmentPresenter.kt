/*
 * Picks one of four attachment views from the attachment's numeric status. Statuses 2 and 5 both
 * show the content.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.ui.base.Presenter

class FileAttachmentPresenter(private val ui: Ui) : Presenter {

    interface Ui {
        fun showTapToDownload(attachment: Attachment)
        fun showDownloadingProgress(attachment: Attachment)
        fun showErrorLoading(attachment: Attachment)
        fun showContent(attachment: Attachment)
    }

    fun initView(attachment: Attachment) {
        // A status outside 1 to 5 matches no branch, and no UI method is called.
        when (attachment.status) {
            1 -> ui.showDownloadingProgress(attachment)
            4 -> ui.showTapToDownload(attachment)
            3 -> ui.showErrorLoading(attachment)
            2 -> ui.showContent(attachment)
            5 -> ui.showContent(attachment)
        }
    }
}
