/*
 * Attachment button for camera and gallery that hides itself at construction when attachment
 * sending is switched off.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.fenlelia.messaging.core.common.ui.MessagingUI
import kotlin.UninitializedPropertyAccessException
import timber.log.Timber

@SuppressLint("AppCompatCustomView")
class CameraGalleryImageButton : AttachmentIconImageButton {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * GONE passes the visibility override at once but leaves isEnableInClient untouched, so a
     * later setVisibility(VISIBLE) with both flags on shows the button again. If the lookup throws
     * UninitializedPropertyAccessException, the button keeps its inflated visibility and only
     * logs.
     */
    private fun init() {
        try {
            val isActiveSendMessageAttachments = MessagingUI.objectLocator.provideIsActiveSendMessageAttachments()
            if (!isActiveSendMessageAttachments) {
                visibility = GONE
            }
        } catch (e: UninitializedPropertyAccessException) {
            Timber.tag("MESSAGING_TAG").d("MessagingUI not initialized")
        }
    }
}
