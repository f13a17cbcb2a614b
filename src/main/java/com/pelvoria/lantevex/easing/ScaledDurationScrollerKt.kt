/*
 * Ease-out curve (t−1)^5+1 maps 0 to 0 and 1 to 1, and t=0.5 already gives about 0.97.
 */
@file:JvmName("ScaledDurationScrollerKt")

package com.pelvoria.lantevex.easing

import android.view.animation.Interpolator

private fun viewPagerInterpolate(t: Float): Float {
    var t = t
    t -= 1.0f
    return t * t * t * t * t + 1.0f
}

/**
 * Interpolator for ViewPager
 */
internal val VIEW_PAGER_SCROLL_INTERPOLATOR = Interpolator(::viewPagerInterpolate)
