/*
 * Maps an attachment's numeric status onto one of four Ui states and passes the attachment along
 * so the view can render it. The presenter holds no state beyond what Presenter requires.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.ui.base.Presenter

import io.reactivex.disposables.CompositeDisposable

class FileAttachmentPresenter(
    override val ui: Ui,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<FileAttachmentPresenter.Ui> {
    fun initView(attachment: Attachment) {
        // Unknown status codes leave the view untouched
        when (attachment.status) {
            1 -> ui.showDownloadingProgress(attachment)
            // Statuses 2 and 5 both show the content. No other status shares a branch.
            2, 5 -> ui.showContent(attachment)
            3 -> ui.showErrorLoading(attachment)
            4 -> ui.showTapToDownload(attachment)
        }
    }

    interface Ui : Presenter.Ui {
        fun showErrorLoading(attachment: Attachment)
        fun showDownloadingProgress(attachment: Attachment)
        fun showContent(attachment: Attachment)
        fun showTapToDownload(attachment: Attachment)
    }
}
