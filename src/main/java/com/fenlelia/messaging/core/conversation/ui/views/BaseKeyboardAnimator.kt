/*
 * Base for keyboard animations driven by window insets: construction puts the window in resize
 * mode, start installs the subclass's insets listener on the decor view, replacing any listener
 * already there, and stop removes it.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

abstract class BaseKeyboardAnimator internal constructor(
    private val window: Window
) {
    init {
        window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    fun start() {
        val decorView = window.decorView
        decorView.setOnApplyWindowInsetsListener(getInsetsListener())
    }

    fun stop() {
        val decorView = window.decorView
        decorView.setOnApplyWindowInsetsListener(null)
    }

    protected abstract fun getInsetsListener(): View.OnApplyWindowInsetsListener
}
