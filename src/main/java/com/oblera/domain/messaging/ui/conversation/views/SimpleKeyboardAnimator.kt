/*
 * Each time insets are dispatched, a ChangeBounds transition starts on the parent of the content
 * view, and then the view applies the insets, so layout shifts such as the keyboard opening
 * animate.
 */
package com.oblera.domain.messaging.ui.conversation.views

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import kotlin.LazyThreadSafetyMode

/**
 * Simple keyboard animator implementation.
 * Animates inset changes with a ChangeBounds transition on the parent of the content view.
 */
internal class SimpleKeyboardAnimator(window: Window) : BaseKeyboardAnimator(window) {

  /**
   * The scene root is resolved without synchronization on the first inset dispatch. If the content
   * view has no ViewGroup parent, it is null and the insets apply without animation.
   */
  private val sceneRoot: ViewGroup? by lazy(LazyThreadSafetyMode.NONE) {
    window.decorView.findViewById<View>(android.R.id.content)?.parent as? ViewGroup
  }

  override val insetsListener: OnApplyWindowInsetsListener
    get() = OnApplyWindowInsetsListener { view, insets: WindowInsets ->
      sceneRoot?.let { TransitionManager.beginDelayedTransition(it, ChangeBounds()) }
      // beginDelayedTransition captures the bounds before the layout changes, so it has to come
      // before this call; the view's result is returned.
      view.onApplyWindowInsets(insets)
    }
}
