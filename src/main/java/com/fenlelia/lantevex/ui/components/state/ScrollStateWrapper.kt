/*
 * Declares a single check of whether a given ScrollState can scroll.
 */
package com.fenlelia.lantevex.ui.components.state

import androidx.compose.foundation.ScrollState

interface ScrollStateWrapper {
    fun canScroll(state: ScrollState): Boolean
}
