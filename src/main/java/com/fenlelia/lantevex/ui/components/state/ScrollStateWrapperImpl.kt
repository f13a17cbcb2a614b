/*
 * Treats a ScrollState as scrollable when it can move backward or forward.
 */
package com.fenlelia.lantevex.ui.components.state

import androidx.compose.foundation.ScrollState

class ScrollStateWrapperImpl : ScrollStateWrapper {

    override fun canScroll(state: ScrollState): Boolean {
        // Either direction is enough, so a state scrolled fully to its end still returns true.
        return state.canScrollBackward || state.canScrollForward
    }
}
