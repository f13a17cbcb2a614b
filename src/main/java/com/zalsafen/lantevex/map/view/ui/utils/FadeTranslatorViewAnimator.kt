/*
 * Shows or hides a view by fading it and moving it vertically over 300 ms, then reports the end
 * through an optional listener. showHideView makes the view visible first. If the view's height is
 * still zero, it waits for one global layout pass before animateViewAfterLayout builds the
 * animation, because the movement distance is the view's height.
 */
package com.zalsafen.lantevex.map.view.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewTreeObserver
import com.zalsafen.lantevex.base.utils.view.fadeInAnimation
import com.zalsafen.lantevex.base.utils.view.fadeOutAnimation
import com.zalsafen.lantevex.base.utils.view.translateAnimation

class FadeTranslatorViewAnimator {

    @JvmOverloads
    fun showHideView(
        view: View?,
        show: Boolean,
        viewVisibilityAnimationListener: ViewVisibilityAnimationListener? = null
    ) {
        // A view that was GONE takes part in layout once it is VISIBLE, so it can get a non-zero
        // height.
        view?.visibility = View.VISIBLE
        // A null view goes straight to the animation step, where every access is null-guarded and
        // nothing starts.
        if (view == null || view.height != 0) {
            animateViewAfterLayout(show, view, viewVisibilityAnimationListener)
        } else {
            // Wait until the view has been measured so its height is known
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first stops the animation from being started again on
                    // later layout passes.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    animateViewAfterLayout(show, view, viewVisibilityAnimationListener)
                }
            })
        }
    }

    private fun animateViewAfterLayout(
        show: Boolean,
        view: View?,
        viewVisibilityAnimationListener: ViewVisibilityAnimationListener?
    ) {
        if (show) {
            AnimatorSet().apply {
                // The fade-in runs together with a translation between the view's height and 0,
                // for example 200 and 0 for a view 200 px tall.
                playTogether(
                    view?.fadeInAnimation(300L),
                    view?.translateAnimation(
                        view.height.toFloat(),
                        300L,
                        0f
                    )
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        view?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        viewVisibilityAnimationListener?.onViewAnimationEnded()
                    }
                })
                // The set is started only for a non-null view; otherwise no listener callback ever
                // fires.
                view?.let { start() }
            }
        } else {
            AnimatorSet().apply {
                playTogether(
                    view?.fadeOutAnimation(300L),
                    view?.translateAnimation(
                        0f,
                        300L,
                        view.height.toFloat()
                    )
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE is set only after the hide animation ends, so the view stays on
                        // screen while it fades and moves out.
                        view?.visibility = View.GONE
                        viewVisibilityAnimationListener?.onViewAnimationEnded()
                    }
                })
                view?.let {
                    start()
                }
            }
        }
    }

    interface ViewVisibilityAnimationListener {
        fun onViewAnimationEnded()
    }
}
