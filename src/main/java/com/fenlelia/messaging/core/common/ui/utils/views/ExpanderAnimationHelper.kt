/*
 * Animates a view's layout height between 0 and its measured size over 200 ms. When the animation
 * ends, the height goes back to WRAP_CONTENT so later content changes resize the view normally.
 * The weak map keeps at most one running animator per view and doesn't keep views alive. Starting
 * a new animation cancels the view's previous one without running that animation's end actions.
 */
package com.fenlelia.messaging.core.common.ui.utils.views

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * Shows or hides a view by animating its height (the message date and status under a bubble).
 */
object ExpanderAnimationHelper {

    private const val DURATION_MS = 200L

    private val running = WeakHashMap<View, ValueAnimator>()

    fun expand(view: View) {
        // The parent's width is the upper bound, so wrapping text is measured at its real height.
        // Before the parent is laid out, the view is measured with no bound.
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight
        // The height is set to 0 before the view is made VISIBLE, so it doesn't show at full size
        // for a frame.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        animateHeight(view, 0, targetHeight) {
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
    }

    fun collapse(view: View) {
        // Collapsing starts from the last measured height; if the view was never measured, that
        // height is 0.
        animateHeight(view, view.measuredHeight, 0) {
            view.visibility = View.GONE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
    }

    private fun animateHeight(view: View, from: Int, to: Int, onEnd: () -> Unit) {
        // Listeners are removed before cancel, because cancel also calls onAnimationEnd, which
        // would otherwise run the old end actions.
        running.remove(view)?.let {
            it.removeAllListeners()
            it.cancel()
        }
        running[view] = ValueAnimator.ofInt(from, to).apply {
            duration = DURATION_MS
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The entry is removed only while it still holds this animator, so a finishing
                    // animation can't drop the one that replaced it.
                    if (running[view] === animation) running.remove(view)
                    onEnd()
                }
            })
            start()
        }
    }
}
