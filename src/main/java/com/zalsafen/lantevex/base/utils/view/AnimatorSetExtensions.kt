package com.zalsafen.lantevex.base.utils.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

/**
 * Runs this animation once previous has ended: at once when previous is not running, else when it
 * ends. Returns this, so the caller can keep it as the latest animation.
 */
fun AnimatorSet.startAfter(previous: AnimatorSet): AnimatorSet {
    if (previous.isRunning) {
        if (isStarted) cancel()
        previous.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                previous.removeListener(this)
                start()
            }
        })
    } else if (!isStarted) {
        start()
    }
    return this
}
