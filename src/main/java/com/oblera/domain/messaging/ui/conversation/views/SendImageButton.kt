/*
 * An image button that tints its icon with one of two resource colors, chosen by its enabled
 * state. Every constructor calls init, so both colors are loaded before any setEnabled call.
 */
package com.oblera.domain.messaging.ui.conversation.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.oblera.domain.messaging.ui.R

class SendImageButton : AppCompatImageButton {

    /**
     * Both colors stay 0 until init resolves them from resources.
     */
    private var disableColor = 0
    private var enableColor = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        enableColor = ContextCompat.getColor(context, R.color.mc_send_message_enabled_color)
        disableColor = ContextCompat.getColor(context, R.color.mc_send_message_disabled_color)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val color = if (enabled) enableColor else disableColor
        // SRC_IN replaces the icon's color but keeps its alpha. The tint is applied only here, so
        // the icon stays untinted until setEnabled is first called.
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
