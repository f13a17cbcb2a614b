package com.fenlelia.messaging.core.replybar.ui.highlight

/**
 * The highlight (a tooltip-like bubble) that points at a reply bar action or an integration.
 */
object Highlight {

    interface HighlightView {
        fun show()
        fun remove()
        fun closeByUser()
        fun isAttached(): Boolean
        fun isShown(): Boolean
    }

    interface Callback {
        /**
         * fromUser is true when the user closed it (a touch, by its close policy) rather than
         * the code or its show duration.
         */
        fun onHighlightClose(highlight: HighlightView, fromUser: Boolean, containsTouch: Boolean)
    }

    /**
     * Where the bubble stands around the highlighted view.
     */
    object Gravity {
        const val LEFT = 0
        const val RIGHT = 1
        const val TOP = 2
        const val BOTTOM = 3
        const val CENTER = 4
    }
}
