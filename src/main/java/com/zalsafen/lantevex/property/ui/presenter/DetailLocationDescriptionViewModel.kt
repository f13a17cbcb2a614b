/*
 * Turns a location description into map navigation. onOpenMap passes the presentation model
 * through two mappers in turn and emits the result as an OpenMap side effect. No state is emitted,
 * because the state type is Nothing.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemLocationDescriptionPresentationModel
import com.zalsafen.lantevex.property.ui.navigator.mapper.PropertyMapViewArgumentsMapper
import com.zalsafen.lantevex.property.ui.view.mapper.PropertyMapViewModelMapper

class DetailLocationDescriptionViewModel(
    private val propertyMapViewModelMapper: PropertyMapViewModelMapper,
    private val propertyMapViewArgumentsMapper: PropertyMapViewArgumentsMapper,
) : BaseViewModel<Nothing, DetailLocationDescriptionSideEffect, Nothing>() {

    fun onOpenMap(detailItemLocationDescription: DetailItemLocationDescriptionPresentationModel) {
        // The view mapper's output is the input to the arguments mapper, so the two mappers must
        // run in this order.
        val arguments = propertyMapViewArgumentsMapper
            .map(
                propertyMapViewModelMapper.from(detailItemLocationDescription)
            )
        emitSideEffect(
            DetailLocationDescriptionSideEffect.OpenMap(
                arguments = arguments,
            )
        )
    }
}
