/*
 * Turns a message status code and a date into display strings and passes them to the Ui. Codes 3,
 * 2 and -1 map to seen, sent and failed, and 1 and 5 both map to sending. Any other code shows
 * nothing, so the previous status text stays on screen.
 */
package com.oblera.domain.messaging.ui.presenters

import android.content.Context

import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.Presenter
import com.oblera.domain.messaging.utils.MessagingElapsedTimeDisplay

import io.reactivex.disposables.CompositeDisposable

import java.util.Date

class PictureOpenerPreviewPresenter(
        private val messagingElapsedTimeDisplay: MessagingElapsedTimeDisplay,
        override val ui: Ui,
        override val executionContext: ExecutionContext = ExecutionContext.createIoMainThread(),
        override val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : Presenter<PictureOpenerPreviewPresenter.Ui> {

    interface Ui : Presenter.Ui {
        fun showMessageStatus(status: String)
        fun showMessageDate(date: String)
    }

    /**
     * Resolves string resources through the given Context; the codes are raw ints, not an enum, so
     * an unexpected value is silently ignored.
     */
    fun transformMessageStatusToString(activity: Context, status: Int) {
        when (status) {

            3 -> {
                val text = activity.getString(R.string.mc_seen)
                ui.showMessageStatus(text)
            }
            2 -> {
                val text = activity.getString(R.string.mc_sent)
                ui.showMessageStatus(text)
            }
            -1 -> {
                val text = activity.getString(R.string.mc_failed)
                ui.showMessageStatus(text)
            }
            1, 5 -> {
                val text = activity.getString(R.string.mc_message_view_sending)
                ui.showMessageStatus(text)
            }
        }
    }

    fun transformMessageDateToString(date : Date) {
        // The formatter returns an HTML string, and it is passed to the Ui unchanged.
        ui.showMessageDate(messagingElapsedTimeDisplay.elapsedTimeToHTMLString(date))
    }
}
