/*
 * Reads and replaces a TextView's compound drawables by relative position, so changing one slot
 * keeps the drawables in the other slots.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

/**
 * Passing null as the theme loads the drawable without applying any theme attributes.
 */
fun Context.drawable(id: Int): Drawable = resources.getDrawable(id, null)

fun View.drawable(id: Int): Drawable = context.drawable(id)

fun TextView.setDrawableStart(value: Drawable?) {
    // Re-reads the current top, end and bottom drawables so that only the start slot changes.
    setDrawables(value, getDrawableTop(), getDrawableEnd(), getDrawableBottom())
}

fun TextView.getDrawableTop(): Drawable? = drawables[1]

fun TextView.getDrawableEnd(): Drawable? = drawables[2]

fun TextView.getDrawableBottom(): Drawable? = drawables[3]

// Relative order: start, top, end, bottom
private val TextView.drawables: Array<Drawable?>
    get() = compoundDrawablesRelative

private fun TextView.setDrawables(
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        start,
        top,
        end,
        bottom
    )
}
