/*
 * Turns toolbar taps into navigation calls. It records tracking events for the filters and install
 * actions but not for suggest or mode changes, and none of its methods launch a coroutine.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.properties.PropertiesToolbarNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.properties.view.tracker.PropertiesToolbarTracker
import com.zalsafen.lantevex.properties.view.ui.PropertiesToolbar

class PropertiesToolbarPresenter(
    private val navigator: PropertiesToolbarNavigator,
    private val tracker: PropertiesToolbarTracker,
    private val filtersBarNavigationResult: ActivityResultHolder
) : BaseCoroutinesPresenter<Any>() {

    fun onOpenFilters() {
        tracker.trackFilters()
        // The injected result holder is passed to the navigator with every filters request.
        navigator.goToFilters(filtersBarNavigationResult)
    }

    fun onOpenSuggest(origin: SuggestArguments.SuggestOrigin) {
        navigator.openSuggest(origin)
    }

    fun onOpenInstall() {
        tracker.trackInstall()
        navigator.goToInstall()
    }

    /**
     * Toggles between the two modes: from the list it opens the map, and from the map it opens the
     * list. The when covers both enum values.
     */
    fun onChangeModeClicked(currentMode: PropertiesToolbar.CurrentMode) {
        when (currentMode) {
            PropertiesToolbar.CurrentMode.PROPERTIES_LIST -> navigator.goToMap()
            PropertiesToolbar.CurrentMode.MAP -> navigator.goToPropertiesList()
        }
    }


}
