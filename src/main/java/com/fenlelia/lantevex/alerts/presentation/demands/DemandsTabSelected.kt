/*
 * On demands tab selection, notifies the view model first and then resumes the bottom bar.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

class DemandsTabSelected(private val activity: DemandsActivity) {
    suspend fun run() {
        activity.demandsViewModel.onTabSelected()
        activity.bottomBarComponent.onResume()
    }
}
