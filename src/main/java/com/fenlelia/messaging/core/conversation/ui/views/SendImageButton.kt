package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import com.fenlelia.messaging.core.R

/**
 * A custom implementation of the [AppCompatImageButton] that updates the icon's color on the [enableColor]
 * when the button [isEnabled] and on the [disableColor] when it is not.
 * */
class SendImageButton : AppCompatImageButton {

    private var enableColor: Int = 0
    private var disableColor: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
       // Colors are resolved once per instance, before any later setEnabled call in this class
       // uses them.
       enableColor = ContextCompat.getColor(context,R.color.mc_send_message_enabled_color)
       disableColor = ContextCompat.getColor(context, R.color.mc_send_message_disabled_color)
    }

    /**
     * The tint is only applied here. A button whose setEnabled is never called keeps its
     * drawable's own color. SRC_IN keeps the icon's shape and replaces its color.
     */
    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        setColorFilter(if (isEnabled) enableColor else disableColor, PorterDuff.Mode.SRC_IN)
    }
}
