/*
 * Passes each NewHomePropertyResult it receives straight to the activity's onNavigationResult, so
 * the activity does the handling, not this object.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.navigator.NewHomePropertyResult

internal class NavigationResultHandler(
    private val activity: NewHomeActivity
) : (NewHomePropertyResult) -> Unit {

    override fun invoke(result: NewHomePropertyResult) {
        activity.onNavigationResult(result)
    }
}
