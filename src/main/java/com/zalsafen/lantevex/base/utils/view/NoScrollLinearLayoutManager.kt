package com.zalsafen.lantevex.base.utils.view

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Both directions report no scrolling, so the list lays out items but ignores scroll gestures.
 */
class NoScrollLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    override fun canScrollVertically() = false

    override fun canScrollHorizontally() = false
}
