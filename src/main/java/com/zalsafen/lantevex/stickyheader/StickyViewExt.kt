/*
 * Measures a view against its parent's width and padding with unbounded height, then lays it out
 * at the origin and returns the measured height in pixels.
 */
package com.zalsafen.lantevex.stickyheader

import android.view.View
import android.view.ViewGroup

fun View.fixLayoutHeight(parent: ViewGroup): Int {
    val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
    // This reads layoutParams.width and layoutParams.height, so the view must have layout params
    // before the call.
    measure(
        ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, layoutParams.width),
        ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, layoutParams.height)
    )
    val height = measuredHeight
    layout(0, 0, measuredWidth, height)
    return height
}
