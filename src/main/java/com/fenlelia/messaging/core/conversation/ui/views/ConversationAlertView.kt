/*
 * Alert strip in a conversation that is shown or hidden by switching between GONE and VISIBLE.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ConversationAlertView : ConstraintLayout {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Only a GONE view expands, so the tracking callback fires once per show and never for a view
     * that is already visible or INVISIBLE.
     */
    fun expand(trackShowConversationAlert: () -> Unit) {
        if (visibility == GONE) {
            visibility = VISIBLE
            trackShowConversationAlert.invoke()
        }
    }

    fun collapse() {
        if (visibility == VISIBLE) {
            visibility = GONE
        }
    }
}
