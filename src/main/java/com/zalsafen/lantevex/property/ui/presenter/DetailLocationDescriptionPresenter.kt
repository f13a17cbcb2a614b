/*
 * Opens the map for a property's location. The location description is converted to a map view
 * model, then to navigator arguments, and passed to the map navigator. The presenter holds no
 * state and uses no view, and each goToMap call makes exactly one navigation request.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.navigation.map.property.DetailItemMapNavigator
import com.zalsafen.lantevex.property.ui.model.DetailItemLocationDescriptionViewModel
import com.zalsafen.lantevex.property.ui.navigator.mapper.PropertyMapViewArgumentsMapper
import com.zalsafen.lantevex.property.ui.view.mapper.PropertyMapViewModelMapper

class DetailLocationDescriptionPresenter(
    private val detailItemMapNavigator: DetailItemMapNavigator,
    private val propertyMapViewModelMapper: PropertyMapViewModelMapper,
    private val propertyMapViewArgumentsMapper: PropertyMapViewArgumentsMapper
) {

    fun goToMap(detailItemLocationDescription: DetailItemLocationDescriptionViewModel) {
        detailItemMapNavigator.goToMap(
            propertyMapViewArgumentsMapper.map(
                propertyMapViewModelMapper.from(detailItemLocationDescription)
            )
        )
    }
}
