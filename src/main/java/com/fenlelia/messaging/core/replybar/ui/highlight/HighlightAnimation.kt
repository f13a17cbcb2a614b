package com.fenlelia.messaging.core.replybar.ui.highlight

/**
 * The floating movement of a shown highlight: it moves back and forth by radius pixels, along
 * its gravity's axis, every duration milliseconds.
 */
class HighlightAnimation(val radius: Int, val duration: Long) {

    companion object {
        val DEFAULT = HighlightAnimation(radius = 8, duration = 400L)
    }
}
