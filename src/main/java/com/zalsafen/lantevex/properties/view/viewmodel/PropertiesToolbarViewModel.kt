/*
 * Turns toolbar taps into navigation side effects and keeps no screen state. A mode switch sends
 * the user to the other view, and the tracker reports an analytics label before the side effect is
 * emitted.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.properties.view.tracker.PropertiesToolbarTracker
import com.zalsafen.lantevex.properties.view.ui.PropertiesToolbar

class PropertiesToolbarViewModel(private val tracker: PropertiesToolbarTracker) : BaseViewModel<Unit, PropertiesToolbarSideEffect, Unit>() {

    fun onOpenSuggest(origin: SuggestArguments.SuggestOrigin) {
        emitSideEffect(PropertiesToolbarSideEffect.NavToSuggest(origin))
    }

    /**
     * Neither when has an else branch, so a new mode will not compile until it has both a
     * destination and a label. For example, MAP becomes NavToPropertiesList and is tracked as
     * "close_map".
     */
    fun onChangeModeClicked(currentMode: PropertiesToolbar.CurrentMode) {
        val sideEffect = when (currentMode) {
            PropertiesToolbar.CurrentMode.PROPERTIES_LIST -> PropertiesToolbarSideEffect.NavToMap
            PropertiesToolbar.CurrentMode.MAP -> PropertiesToolbarSideEffect.NavToPropertiesList
        }
        val trackEvent = when (currentMode) {
            PropertiesToolbar.CurrentMode.PROPERTIES_LIST -> "list_to_list_map"
            PropertiesToolbar.CurrentMode.MAP -> "close_map"
        }
        tracker.trackChangeMode(trackEvent)
        emitSideEffect(sideEffect)
    }
}
