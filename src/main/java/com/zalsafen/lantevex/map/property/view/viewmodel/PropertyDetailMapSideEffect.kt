/*
 * One-off events from the property map view model: open a property's detail, or report a failed
 * map load.
 */
package com.zalsafen.lantevex.map.property.view.viewmodel

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class PropertyDetailMapSideEffect {
    class NavigateToSingleDetail(val propertyKey: PropertyKeyPresentationModel) : PropertyDetailMapSideEffect()

    object ErrorLoadingMap : PropertyDetailMapSideEffect()
}
