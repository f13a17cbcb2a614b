package io.didomi.sdk.common.extension

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import io.didomi.sdk.R

/**
 * Fade in animation of the receiver with a custom duration in millis and an optional
 * animation end callback.
 */
internal fun View.fadeIn(duration: Long, onEnd: (() -> Unit)? = null) {
    clearAnimation()
    // If the view is already visible, nothing animates and onEnd is never called.
    if (visibility != View.VISIBLE) {
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        // Scaled by the context's animation scale, so 50 ms at 1.5 gives 75 ms.
        fadeInAnimation.duration = (duration * context.animationScale()).toLong()
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Made visible on start, otherwise the animation would not be drawn.
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(fadeInAnimation)
    }
}

/**
 * Fade out animation of the receiver with a custom duration in millis, a visibility
 * (Gone by default) and an optional animation end callback.
 */
internal fun View.fadeOut(duration: Long, visibility: Int = View.GONE, onEnd: (() -> Unit)? = null) {
    clearAnimation()
    // Only a visible view animates. Otherwise its visibility is left as is and onEnd is not
    // called.
    if (this.visibility == View.VISIBLE) {
        val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        fadeOutAnimation.duration = (duration * context.animationScale()).toLong()
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // Target visibility is applied only at the end so the fade can be seen.
                this@fadeOut.visibility = visibility
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        startAnimation(fadeOutAnimation)
    }
}
