/*
 * Gives navigating code a context based on the implementer's type: an activity itself, a
 * fragment's host activity, or a view's context; any other type throws.
 */
package com.zalsafen.lantevex.base.ui.view

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

interface NavigationAwareView {
    val navigationContext : Context
        get() = when (this) {
            is Activity -> this
            is Fragment -> requireActivity()
            is View -> context
            else -> throw IllegalArgumentException("You must override NavigationAwareView::getNavigationContext if implementing from a non-standard class")
        }
}
