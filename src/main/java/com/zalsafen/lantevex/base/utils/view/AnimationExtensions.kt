package com.zalsafen.lantevex.base.utils.view

import android.view.animation.Animation
import com.zalsafen.lantevex.base.utils.view.animation.AnimationListenerAdapter

/**
 * Runs onStart when the view animation starts (it sets the animation's listener).
 */
fun Animation.onAnimationStart(onStart: () -> Unit) {
    setAnimationListener(object : AnimationListenerAdapter() {
        override fun onAnimationStart(animation: Animation) {
            onStart()
        }
    })
}
