/*
 * Wraps an Int of close flags. The private constructor limits instances to the five presets, and
 * the companion tests read each flag back from the Int that build returns.
 */
package com.fenlelia.messaging.core.replybar.ui.highlight

/**
 * Which touches close a highlight (inside or outside the bubble) and whether the bubble takes
 * them. [build] gives the flags that [HighlightViewImpl] reads.
 */
class ClosePolicy private constructor(private val policy: Int) {

    fun build(): Int = policy

    companion object {
        private const val NONE = 0
        /**
         * The flags sit on bits 1 to 4, so TOUCH_ANYWHERE_CONSUME is 2+4+8+16 = 30 and
         * TOUCH_INSIDE_NO_CONSUME is 2.
         */
        private const val TOUCH_INSIDE = 1 shl 1
        private const val TOUCH_OUTSIDE = 1 shl 2
        private const val CONSUME_INSIDE = 1 shl 3
        private const val CONSUME_OUTSIDE = 1 shl 4

        val TOUCH_NONE = ClosePolicy(NONE)
        val TOUCH_INSIDE_CONSUME = ClosePolicy(TOUCH_INSIDE or CONSUME_INSIDE)
        val TOUCH_INSIDE_NO_CONSUME = ClosePolicy(TOUCH_INSIDE)
        val TOUCH_ANYWHERE_CONSUME = ClosePolicy(TOUCH_INSIDE or TOUCH_OUTSIDE or CONSUME_INSIDE or CONSUME_OUTSIDE)
        val TOUCH_ANYWHERE_NO_CONSUME = ClosePolicy(TOUCH_INSIDE or TOUCH_OUTSIDE)

        /**
         * Each test masks one bit: for 30, touchInside computes 30 and 2 = 2, which is true; for
         * 2, touchOutside computes 0, which is false.
         */
        fun touchInside(policy: Int) = policy and TOUCH_INSIDE == TOUCH_INSIDE
        fun touchOutside(policy: Int) = policy and TOUCH_OUTSIDE == TOUCH_OUTSIDE
        fun consumeInside(policy: Int) = policy and CONSUME_INSIDE == CONSUME_INSIDE
        fun consumeOutside(policy: Int) = policy and CONSUME_OUTSIDE == CONSUME_OUTSIDE
    }
}
