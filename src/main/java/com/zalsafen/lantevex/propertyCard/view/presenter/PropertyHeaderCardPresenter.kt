/*
 * Handles the three user actions on the property header card: editing the commute time, removing
 * it, and opening the map. Editing and the map only call the navigator. Removing the commute time
 * runs in a coroutine. It reads the stored filter, swaps its commute search for a plain
 * bounding-box search, saves the result and then returns to the property list.
 */
package com.zalsafen.lantevex.propertyCard.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigator
import com.zalsafen.lantevex.propertyCard.adapter.PropertyHeaderCardViewHolder

class PropertyHeaderCardPresenter(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val propertiesNavigator: PropertiesNavigator
) : BaseCoroutinesPresenter<PropertyHeaderCardViewHolder>() {

    fun onEditCommutingTimePressed() {
        propertiesNavigator.goToCommuting()
    }

    /**
     * Assumes the stored filter currently holds a CommutingTime search type; with any other type
     * the cast below throws.
     */
    fun onRemoveCommutingTime() {
        launch {
            val filter = getFilterUseCase.getFilter()
            val currentsearchType = filter.searchType as FilterSearchType.CommutingTime
            // The coordinate, bounding box and zoom carry over unchanged, so only the commute
            // constraint is dropped.
            val newSearchType = FilterSearchType.BoundingBox(
                currentsearchType.coordinate,
                currentsearchType.boundingBox,
                currentsearchType.zoom
            )
            val newFilter = filter.copy(searchType = newSearchType)
            saveFilterUseCase.saveFilter(newFilter)
            // This call runs only after saveFilter returns, so the saved filter is already in
            // place when navigation starts.
            propertiesNavigator.goToProperties()
        }
    }

    fun onSeeMapClicked() {
        propertiesNavigator.goToMap()
    }

}
