/*
 * Reports a tab selection to the novelties view model with the activity's current selectedTab
 * value.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

class NoveltiesTabSelected(private val activity: DemandsActivity) {
    suspend fun run() {
        activity.noveltiesViewModel.onTabSelected(activity.selectedTab.intValue)
    }
}
