/*
 * Callback for a parent to receive confirmed attachment data and message text.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.content.Intent

interface AttachmentPreviewListener {

    fun onAttachmentConfirmed(
        messageText: String,
        data: Intent
    )
}
