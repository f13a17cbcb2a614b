/*
 * Configures one image cell in a message's attachment grid and forwards taps and long presses to
 * the owning MessagePresenter. initView picks the cell shape, decides whether this cell carries
 * the overflow count, and maps the attachment status to a view state. onAttachmentClick rewrites
 * overflow positions before delegating. listSize is the real image count, and listMaxSize bounds
 * the cells laid out.
 */
package com.oblera.domain.messaging.ui.presenters

import android.view.View

import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.model.MessageWithAttachment
import com.oblera.domain.messaging.ui.base.Presenter

import io.reactivex.disposables.CompositeDisposable

class ImageAttachmentPresenter(
    private val listMaxSize: Int,
    private val messagePresenter: MessagePresenter<MessageWithAttachment, *>,
    override val ui: Ui,
    override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
    override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<ImageAttachmentPresenter.Ui> {
    fun initView(
        attachment: Attachment,
        listSize: Int,
        messageHasText: Boolean,
        messageIsDirectionIn: Boolean,
        messageIsSameGroup: Boolean,
        adapterPosition: Int
    ) {
        if (listSize == 1 || listMaxSize == 1) {
            ui.setupShapeForUniqueImage(
                messageHasText,
                messageIsDirectionIn,
                messageIsSameGroup
            )
        } else {
            ui.setupShapeForMultipleImages()
        }

        // Only the cell at index listMaxSize - 1 shows the overlay, and only when images overflow.
        // The count includes that cell plus the hidden ones: listSize 7 and listMaxSize 4 give 7 -
        // 3 = 4.
        if (listSize > listMaxSize && adapterPosition + 1 == listMaxSize) {
            ui.showRemainingItemsOverlay(listSize - (listMaxSize - 1))
        } else {
            ui.hideRemainingItemsOverlay()
        }

        // Unknown status codes leave the view untouched
        when (attachment.status) {
            1 -> ui.showDownloadingProgress()
            2, 5 -> ui.showContent(attachment)
            3 -> ui.showErrorLoading()
            4 -> ui.showTapToDownload()
        }
    }

    fun onAttachmentClick(position: Int, listSize: Int) {
        val finalPosition =
            when {
                // In an overflowing list, any position at or past the last visible cell maps to 0.
                // With listMaxSize 4 and listSize 7, position 3 opens index 0, while position 2
                // stays 2.
                listSize > listMaxSize && position + 1 >= listMaxSize -> 0
                else -> position
            }

        messagePresenter.onAttachmentClick(finalPosition)
    }

    fun onContentLongClick(view: View) {
        messagePresenter.onContentLongClick(view)
    }

    interface Ui : Presenter.Ui {
        fun showErrorLoading()
        fun showDownloadingProgress()
        fun showContent(attachment: Attachment)
        fun showTapToDownload()
        fun setupShapeForUniqueImage(
            messageHasText: Boolean,
            messageIsDirectionIn: Boolean,
            messageIsSameGroup: Boolean
        )

        fun setupShapeForMultipleImages()
        fun showRemainingItemsOverlay(remainingItems: Int)
        fun hideRemainingItemsOverlay()
    }
}
