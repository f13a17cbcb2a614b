/*
 * Helpers that place a TextView's compound drawables by start/end at their own size, or tint them
 * all.
 */
@file:JvmName("TextViewExtensions")

package com.oblera.formui.utils

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.TextView

fun TextView.setDrawables(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.setTextViewDrawableColor(color: Int) {
    compoundDrawables.forEach {
        // SRC_IN paints each drawable's shape in one solid color; null slots are skipped.
        it?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
