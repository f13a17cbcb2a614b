/*
 * Starts the list screen. It builds the view elements, stores the arguments, shows loading and
 * refreshes the location description, then searches according to the argument type.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.properties.view.presenter

import com.zalsafen.lantevex.properties.view.model.PropertiesArguments

internal suspend fun PropertiesListInstantPresenter.onViewReadyArguments(arguments: PropertiesArguments) {
    view?.createElements()

    // The arguments are stored before updateLocationDescriptionWithFilters and the search, so both
    // can read them from the presenter.
    this.arguments = arguments
    view?.showLoading()

    updateLocationDescriptionWithFilters()

    // FromGuestDemand and FromNotAvailableDemand start no search here. Every other type runs
    // doNewSearch, and FromUrl and Suggest also record tracking.
    when (arguments) {
        is PropertiesArguments.FromGuestDemand -> {
        }
        is PropertiesArguments.FromUrl -> {
            propertiesListTracker.trackDeepLink(arguments)
            doNewSearch(arguments = arguments)
        }
        is PropertiesArguments.FromExtras ->
            doNewSearch(arguments = arguments)
        is PropertiesArguments.FromNotAvailableDemand -> {
        }
        is PropertiesArguments.Suggest -> {
            doNewSearch(arguments = arguments)
            propertiesListTracker.trackSearchClicked()
        }
        else -> doNewSearch(arguments = arguments)
    }
}
