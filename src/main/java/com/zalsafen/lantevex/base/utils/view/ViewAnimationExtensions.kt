/*
 * Extension functions that build and run property animations on views, plus a keyboard-hiding
 * helper. Fades animate alpha and the expand and collapse pairs animate scaleY from the top edge,
 * with durations read from integer resources. expand and reduce combine a fade and a scale in one
 * AnimatorSet and change visibility through its listener, so the view is shown as it grows and
 * removed from layout once it shrinks. Both return the set, and with autoStart false the caller
 * must start it.
 */
package com.zalsafen.lantevex.base.utils.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fenlelia.realestate.core.utils.extensions.getInputMethodManager
import com.zalsafen.lantevex.base.R

fun View.onAnimationTranslation(
    position: Float,
    duration: Long,
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {},
) {
    val translationAnimation = translateAnimation(position, duration)

    // The callbacks are attached before start() so that the start callback fires for this run.
    translationAnimation.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            onAnimationStart.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onAnimationEnd.invoke()
        }
    })

    translationAnimation.start()
}

/**
 * With autoStart false the returned set is not started, and the caller must call start().
 */
fun View.expand(startDelay: Long = 0, autoStart: Boolean = true): AnimatorSet {
    val animatorSet = AnimatorSet()
    // A pivot of 0 makes scaleY grow from the top edge and not from the centre.
    pivotY = 0.0f
    animatorSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
            // Visibility is only set here, so a GONE or INVISIBLE view shows up once the set
            // starts.
            visibility = View.VISIBLE
        }
    })
    // The fade and the scale run together, after a delay of startDelay ms; their durations come
    // from two different resources, so one may end first.
    animatorSet.play(fadeInAnimation())?.with(scaleUpAnimation(context))?.after(startDelay)

    if (autoStart) {
        animatorSet.start()
    }

    return animatorSet
}

/**
 * The context parameter, not the view's own context, supplies the scale duration.
 */
fun View.reduce(
    context: Context,
    startDelay: Long = 0,
    autoStart: Boolean = true,
    onFinish: () -> Unit = {},
): AnimatorSet {
    val animatorSet = AnimatorSet()
    pivotY = 0.0f
    animatorSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        // Android also calls onAnimationEnd after a cancel, so a cancelled set still hides the
        // view and runs onFinish.
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
            onFinish()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {

        }
    })
    animatorSet.play(fadeOutAnimation())?.with(scaleDownAnimation(context))?.after(startDelay)

    if (autoStart) {
        animatorSet.start()
    }

    return animatorSet
}

fun View.translateAnimation(
    position: Float,
    duration: Long,
    vararg values: Float,
): ObjectAnimator =
    ObjectAnimator.ofFloat(this, "translationY", position, *values).setDuration(duration)

fun View.fadeInAnimation(
    duration: Long = context.resources.getInteger(R.integer.alpha_enter_transition_duration)
        .toLong(),
): ObjectAnimator =
    ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(duration)

fun View.fadeOutAnimation(
    duration: Long = context.resources.getInteger(R.integer.alpha_enter_transition_duration)
        .toLong(),
): ObjectAnimator =
    ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(duration)

private fun View.scaleUpAnimation(context: Context) = ObjectAnimator.ofFloat(
    this,
    "scaleY",
    0f,
    1f
).setDuration(context.resources.getInteger(R.integer.scale_animation_duration).toLong())

private fun View.scaleDownAnimation(context: Context) = ObjectAnimator.ofFloat(
    this,
    "scaleY",
    1f,
    0f
).setDuration(context.resources.getInteger(R.integer.scale_animation_duration).toLong())

fun View.hideKeyboard() {
    val inputMethodManager = (context).getInputMethodManager()
    // Flags of 0 ask for the keyboard to be hidden with no extra conditions.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun ViewGroup.showAnimated() {
    fadeInAnimation().apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Nothing here ever hides the view again; it is only made visible when the fade
                // starts.
                visibility = View.VISIBLE
            }
        })
    }.start()
}

/**
 * Fades in a list (or the view that stands in its place) once its content is shown.
 */
fun View.enterListAnimation() {
    // Visibility is not changed, so the view must already be visible for the fade to show.
    fadeInAnimation().start()
}
