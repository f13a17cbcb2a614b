/*
 * Tells the news feed view model that its view has been shown.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

class NewsFeedViewShown(private val activity: DemandsActivity) {
    suspend fun run() {
        activity.newsFeedViewModel.onViewShown()
    }
}
