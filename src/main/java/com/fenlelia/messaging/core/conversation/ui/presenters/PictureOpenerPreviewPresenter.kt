/*
 * Turns a numeric message status and a message `Date` into display strings and pushes each one to
 * the `Ui` callbacks, keeping no state between calls.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.content.Context
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.base.Presenter
import java.util.Date

class PictureOpenerPreviewPresenter(
    private val messagingElapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val ui: Ui,
) : Presenter {

    interface Ui {
        fun showMessageDate(date: String)
        fun showMessageStatus(status: String)
    }

    /**
     * Statuses 1 and 5 both show the sending text, -1 shows failed, 2 sent and 3 seen; any other
     * value makes no `Ui` call, so whatever status was shown before stays visible.
     */
    fun transformMessageStatusToString(activity: Context, status: Int) {
        when (status) {
            1,
            5,
            -> {
                ui.showMessageStatus(activity.getString(R.string.mc_message_view_sending))
            }
            -1 -> {
                ui.showMessageStatus(activity.getString(R.string.mc_failed))
            }
            2 -> {
                ui.showMessageStatus(activity.getString(R.string.mc_sent))
            }
            3 -> {
                ui.showMessageStatus(activity.getString(R.string.mc_seen))
            }
        }
    }

    /**
     * The string from `elapsedTimeToHTMLString` goes to `showMessageDate` unchanged.
     */
    fun transformMessageDateToString(date: Date) {
        val messageDate = messagingElapsedTimeDisplay
            .elapsedTimeToHTMLString(date)
        ui.showMessageDate(messageDate)
    }
}
