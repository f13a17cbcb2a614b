package com.fenlelia.messaging.core.conversation.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.fenlelia.messaging.core.common.ui.MessagingUI
import kotlin.UninitializedPropertyAccessException
import timber.log.Timber

@SuppressLint("AppCompatCustomView")
class LocationImageButton : AttachmentIconImageButton {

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
     * The button is hidden only when the locator says location messages are inactive.
     */
    private fun init() {
        try {
            val isActiveLocationMessages = MessagingUI.objectLocator.provideIsActiveLocationMessage()
            if (!isActiveLocationMessages) {
                visibility = GONE
            }
        } catch (e: UninitializedPropertyAccessException) {
            Timber.tag("MESSAGING_TAG").d("MessagingUI not initialized")
        }
    }
}
