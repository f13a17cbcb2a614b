/*
 * Shows any Compose content as a transient bottom bar built on Material's BaseTransientBottomBar.
 * make climbs from the given view to a host ViewGroup and inflates a ComposeView there. It wraps
 * the caller's composable in RETheme and a centered Box with horizontal padding, then builds the
 * bar and strips its padding and background. ContentViewCallback fades the content in and out,
 * using the delay and duration that the base bar passes in. make only builds the bar and leaves
 * showing it to the caller.
 */
package com.zalsafen.lantevex.filter.view.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.fenlelia.realestate.theme.RETheme
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zalsafen.lantevex.filter.R

class FiltersSnackbar private constructor(
    parent: ViewGroup,
    content: View,
) : BaseTransientBottomBar<FiltersSnackbar>(parent, content, ContentViewCallback(content)) {

    companion object {
        fun make(view: View, @BaseTransientBottomBar.Duration duration: Int, content: @Composable () -> Unit): FiltersSnackbar {
            // This throws only when the walk meets no ViewGroup at all, for example on a detached
            // view with no parent.
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException("No suitable parent found.")
            val inflater = LayoutInflater.from(view.context)
            // attachToRoot is false because the base bar adds the view to parent itself, and the
            // cast throws if the layout's root is not a ComposeView.
            val storiesSnackbarView = inflater.inflate(R.layout.filters_snackbar, parent, false) as ComposeView
            storiesSnackbarView.setContent {
                RETheme {
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        content()
                    }
                }
            }
            return FiltersSnackbar(parent, storiesSnackbarView).also {
                it.setDuration(duration)
                // Clearing the padding and background leaves only the composable visible, with no
                // inset or fill from the bar's own container.
                it.view.setPadding(0, 0, 0, 0)
                it.view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
            }
        }

        /**
         * The walk starts at view itself and climbs parents, returning the first CoordinatorLayout
         * or content frame found. Otherwise it returns the nearest ViewGroup, which may be view itself.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var currentView = view
            var fallback: ViewGroup? = null
            // Example: for a Button inside a LinearLayout inside the content frame, the
            // LinearLayout becomes fallback and the content frame is returned.
            do {
                if (currentView is CoordinatorLayout) {
                    return currentView
                }
                if (currentView is ViewGroup) {
                    if (currentView.id == android.R.id.content) {
                        return currentView
                    }
                    if (fallback == null) {
                        fallback = currentView
                    }
                }
                // The safe cast ends the walk when the parent is not a View, such as the window's
                // root.
                currentView = currentView?.parent as? View
            } while (currentView != null)
            return fallback
        }
    }

    private class ContentViewCallback(private val content: View) : com.google.android.material.snackbar.ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            // Alpha is set to 0 first so the entry fade always starts from invisible, while the
            // exit fade below starts from whatever alpha the view has.
            content.alpha = 0f
            content.animate()
                .alpha(1f)
                .setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
                .start()
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            content.animate()
                .alpha(0f)
                .setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
                .start()
        }
    }
}
