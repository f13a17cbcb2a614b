/*
 * Converts dp to pixels by the display density: 8dp at density 2 gives 16px.
 */
package com.oblera.formui.tagview

import android.content.Context
import android.util.TypedValue

object TagUtils {

    fun dipToPx(context: Context, dip: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.resources.displayMetrics)
}
