/*
 * Reports each confirmed single tap through the overridable onPropertyClick, which returns false
 * by default; tap-up always reports handled.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import android.view.GestureDetector
import android.view.MotionEvent

open class OnPropertyClickListener : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
        onPropertyClick()

    override fun onSingleTapUp(e: MotionEvent): Boolean = true

    open fun onPropertyClick(): Boolean = false
}
