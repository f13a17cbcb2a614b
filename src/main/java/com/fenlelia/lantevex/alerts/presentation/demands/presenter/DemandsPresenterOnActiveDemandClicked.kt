/*
 * Routes a click on an active demand by its number of new matches, then records the view-ads click
 * whichever branch ran.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.presenter

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments

internal suspend fun DemandsPresenter.onActiveDemandClicked(demand: DemandUiModel) {
    // Zero runs a search with the demand's filters, listed as Demands or GuestDemands by login
    // state; one opens that single match; any other count, negatives included, opens the match
    // list.
    when (demand.newMatches) {
        0 -> if (isUserLoggedUseCase.userIsLogged()) {
            doSearchWithDemandFilters(demand, PropertiesListArguments.ListType.Demands)
        } else {
            doSearchWithDemandFilters(demand, PropertiesListArguments.ListType.GuestDemands)
        }
        1 -> showFirstMatch(demand)
        else -> showMatchList(demand)
    }
    tracker.trackViewAdsClicked()
}
