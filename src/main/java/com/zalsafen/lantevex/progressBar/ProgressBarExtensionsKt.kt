/*
 * Tints a ProgressBar's indeterminate drawable with a colour resource resolved through the bar's
 * own context.
 */
package com.zalsafen.lantevex.progressBar

import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ProgressBar.setColor(@ColorRes color: Int) {
    // SRC_IN keeps the drawable's shape while replacing its colour.
    this.indeterminateDrawable.setColorFilter(
        ContextCompat.getColor(this.context, color),
        PorterDuff.Mode.SRC_IN
    )
}
