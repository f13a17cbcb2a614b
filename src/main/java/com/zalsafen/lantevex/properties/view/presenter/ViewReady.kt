/*
 * Sets up the list screen once the view is ready. It creates elements, stores the arguments, shows
 * loading and updates the location description, then branches on the argument type. Most variants
 * start a new search. Guest demands use their own search plus a matches refresh, and a
 * shared-alert URL navigates away instead of searching. Google One Tap is then offered when
 * allowed.
 */
package com.zalsafen.lantevex.properties.view.presenter

import android.net.Uri
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments.FromExtras
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments.FromGuestDemand
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments.FromNotAvailableDemand
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments.FromUrl
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments.Suggest

@Suppress("ComplexMethod")
suspend fun PropertiesListInstalledPresenter.viewReady(
    arguments: PropertiesArguments
) {
    view?.createElements()
    this.arguments = arguments
    view?.showLoading()
    updateLocationDescriptionWithFilters()
    when (arguments) {
        is FromNotAvailableDemand -> {
            // Only this branch passes true as the second argument of doNewSearch.
            doNewSearch(arguments, true)
        }
        is FromGuestDemand -> {
            doSearchFromGuestDemand(arguments)
            refreshMatchesCounter()
        }
        is FromExtras -> {
            doNewSearch(arguments)
        }
        is FromUrl -> {
            propertiesListTracker.trackDeepLink(arguments)
            if (isSharedAlert(arguments)) {
                // Missing name or hash query parameters become empty strings.
                val name = Uri.parse(arguments.url.value).getQueryParameter("name").orEmpty()
                val hash = Uri.parse(arguments.url.value).getQueryParameter("hash").orEmpty()
                navigator.goToDemandShared(name, hash)
            } else {
                doNewSearch(arguments)
            }
        }
        is Suggest -> {
            doNewSearch(arguments)
            trackSearchClicked()
        }
        else -> {
            doNewSearch(arguments)
        }
    }
    if (shouldDisplayGoogleOneTap()) {
        // The shown flag is stored before One Tap is launched.
        setGoogleOneTapShownUseCase.execute(true)
        launchGoogleOneTap()
    }
}
