package com.zalsafen.lantevex.base.ui.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * For a horizontally scrolling view inside a vertically scrolling parent: while the finger moves
 * more sideways than up or down, the parent is asked not to take the gesture.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.handleHorizontalScrolling() {
    var startX = 0f
    var startY = 0f
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val horizontal = abs(event.x - startX) > abs(event.y - startY)
                view.parent?.requestDisallowInterceptTouchEvent(horizontal)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        false
    }
}
