package com.fenlelia.messaging.core.conversation.ui.views

import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

/**
 * A default implementation that animates the bounds of the window's content parent with a [ChangeBounds]
 * transition whenever the window insets change.
 * */
class SimpleKeyboardAnimator(
    window: Window
) : BaseKeyboardAnimator(window) {

    /**
     * Uses the parent of the content view so that bounds changes of the content itself are
     * animated. If it is not found, insets apply without animation.
     */
    private val sceneRoot: ViewGroup? by lazy(LazyThreadSafetyMode.NONE) {
        window.decorView.findViewById<View>(android.R.id.content)?.parent as? ViewGroup
    }

    override fun getInsetsListener() = View.OnApplyWindowInsetsListener { v, insets ->
        sceneRoot?.let { TransitionManager.beginDelayedTransition(it, ChangeBounds()) }
        v.onApplyWindowInsets(insets)
    }
}
