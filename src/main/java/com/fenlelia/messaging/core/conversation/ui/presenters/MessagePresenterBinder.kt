/*
 * Callbacks a message presenter uses to pass file opening, retries, avatar taps and long presses
 * up to its host.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.view.View
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import java.io.File
import java.util.Date

interface MessagePresenterBinder {
    fun onOpenFile(
        files: List<File>,
        selectedFilePosition: Int,
        mimeType: String,
        messageText: String,
        messageDate: Date,
        messageStatus: Int
    )

    fun onRetry(message: Message)
    fun avatarClicked()
    fun onContentLongPressed(view: View, message: Message)
}
