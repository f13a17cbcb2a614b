/*
 * Base class that implements all three Animation.AnimationListener callbacks as no-ops, so
 * subclasses override only the ones they need.
 */
package com.zalsafen.lantevex.base.utils.view.animation

import android.view.animation.Animation

abstract class AnimationListenerAdapter :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
