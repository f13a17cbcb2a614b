/*
 * Function value that calls the activity's onSupportNavigateUp, used for the toolbar's navigation
 * icon.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

internal class SupportNavigateUpReference(
    private val activity: DemandMatchesListActivity
) : () -> Unit {
    override fun invoke() {
        activity.onSupportNavigateUp()
    }
}
