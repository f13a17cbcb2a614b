/*
 * Turns theme attributes or color resources into color ints, so callers need no Context of their
 * own.
 */
package com.zalsafen.lantevex.base.ui.provider

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

interface ColorProvider {

    fun getColorFromAttribute(@AttrRes attribute: Int): Int

    fun getColor(@ColorRes color: Int): Int
}
