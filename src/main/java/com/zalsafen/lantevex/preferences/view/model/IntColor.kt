/*
 * Derives 4, 8 and 12 percent opacity variants from one packed color int, recomputing them on
 * every property read.
 */
package com.zalsafen.lantevex.preferences.view.model

import android.graphics.Color
import com.google.android.material.color.MaterialColors

class IntColor(val color: Int) {
    val alpha4: Int
        get() = withAlpha(0.04f)
    val alpha8: Int
        get() = withAlpha(0.08f)
    val alpha12: Int
        get() = withAlpha(0.12f)

    private fun withAlpha(alpha: Float): Int {
        // Transparent is returned unchanged, and any other color is layered at the given opacity
        // over transparent.
        return if (color != Color.TRANSPARENT) MaterialColors.layer(Color.TRANSPARENT,
            color,
            alpha) else color
    }
}
