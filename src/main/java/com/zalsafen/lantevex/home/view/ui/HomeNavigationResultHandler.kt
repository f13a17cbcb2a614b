/*
 * Adapts HomeActivity.onNavigationResult to a plain function type and forwards each
 * HomePropertyResult unchanged.
 */
package com.zalsafen.lantevex.home.view.ui

import com.zalsafen.lantevex.home.view.navigator.HomePropertyResult

internal class HomeNavigationResultHandler(
    private val activity: HomeActivity
) : (HomePropertyResult) -> Unit {

    override fun invoke(result: HomePropertyResult) {
        activity.onNavigationResult(result)
    }
}
