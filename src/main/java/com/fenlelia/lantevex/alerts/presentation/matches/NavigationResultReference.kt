/*
 * Adapts the activity into a function value that passes each navigation result to its
 * onNavigationResult handler.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.lantevex.alerts.presentation.matches.navigator.DemandMatchesNavigationResult

internal class NavigationResultReference(
    private val activity: DemandMatchesListActivity
) : (DemandMatchesNavigationResult) -> Unit {
    override fun invoke(result: DemandMatchesNavigationResult) {
        activity.onNavigationResult(result)
    }
}
