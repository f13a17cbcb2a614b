/*
 * Gives implementing activities, fragments and views one shared way to obtain the Context used for
 * navigation.
 */
package com.zalsafen.lantevex.navigation.view

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

interface NavigationAwareView {

    /**
     * Fragments go through requireActivity, which throws if the fragment is not attached; any
     * other implementer must override this or get the exception.
     */
    val navigationContext: Context
        get() = when (this) {
            is Activity -> this as Activity
            is Fragment -> this.requireActivity()
            is View -> this.context
            else -> throw IllegalArgumentException("You must override NavigationAwareView::getNavigationContext if implementing from a non-standard class")
        }
}
