/*
 * Records tab clicks and recomputes the tab badges: each selection launches a coroutine that
 * tracks the click, then emits a NoveltiesState built from the two notification use cases.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

import com.fenlelia.lantevex.alerts.presentation.demands.tracker.NoveltiesTracker
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.notifications.domain.usecase.GetMatchNotificationsCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetNewsFeedNotificationsBadgeUseCase

class NoveltiesViewModel(
    private val getNewsFeedNotificationsBadgeUseCase: GetNewsFeedNotificationsBadgeUseCase,
    private val getMatchNotificationsCounterUseCase: GetMatchNotificationsCounterUseCase,
    private val tracker: NoveltiesTracker,
) : BaseViewModel<Nothing, Nothing, NoveltiesState>() {

    fun onTabSelected(selectedTab: Int) {
        launch {
            // Any value other than the demands index, including unknown ones, is tracked as a
            // click on the new-ads tab.
            if (selectedTab == SelectedTab.DEMANDS.selectedValue)
                tracker.trackMyAlertsTabClicked()
            else
                tracker.trackNewAdsTabClicked()

            // The news-feed badge is forced off when that tab is selected; the demands badge shows
            // for any positive match count, e.g. 3 gives true and 0 gives false.
            emitSuccess(
                NoveltiesState(
                    newsFeedBadge = if (selectedTab == SelectedTab.NEWS_FEED.selectedValue)
                        false
                    else
                        getNewsFeedNotificationsBadgeUseCase.getNewsFeedNotificationsBadge(),
                    demandsBadge = getMatchNotificationsCounterUseCase.getMatchNotificationsCounter() > 0
                )
            )
        }
    }
}
