/*
 * Declares what a presenter can ask of the recommender list screen: show or hide loading, the
 * empty and logged-out states, the property list and its count header, and updating or selecting a
 * single row by index.
 */
package com.zalsafen.lantevex.recommender.ui.list.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

interface RecommenderListView : BasePresenter.View {

    fun showViewAsList()

    fun renderEmptyData()

    fun showRecommendations(properties: List<PropertyEntryViewModel>)

    fun hideLoading()

    fun setRecommenderId(id: String)

    fun setTitleHeader(totalProperties: Int)

    fun showUserNoLogged()

    fun updateItemAtPosition(item: ItemPresentationModel, index: Int)

    fun positionInRow(indexSelected: Int)

    fun showLoading()
}
