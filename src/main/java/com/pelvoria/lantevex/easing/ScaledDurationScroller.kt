/*
 * Scroller that stretches or shortens the duration of every startScroll call it receives by a
 * fixed multiplier; when no interpolator is given, it eases with the quintic curve from
 * ScaledDurationScrollerKt.
 */
package com.pelvoria.lantevex.easing

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller that accepts a time multiplier for the duration to increase or reduces animation duration
 */
class ScaledDurationScroller : Scroller {

    private val timeMultiplier: Float

    /**
     * flywheel is on by default only when the app targets Honeycomb or newer.
     */
    constructor(
        timeMultiplier: Float,
        context: Context,
        interpolator: Interpolator = VIEW_PAGER_SCROLL_INTERPOLATOR,
        flywheel: Boolean = context.applicationInfo.targetSdkVersion >= android.os.Build.VERSION_CODES.HONEYCOMB
    ) : super(context, interpolator, flywheel) {
        this.timeMultiplier = timeMultiplier
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The scaled value truncates toward zero: 250 × 1.5 gives 375, while 3 × 0.5 = 1.5 becomes
        // 1.
        super.startScroll(startX, startY, dx, dy, (duration.toFloat() * timeMultiplier).toInt())
    }
}
