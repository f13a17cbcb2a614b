/*
 * Declares what a presenter calls on a property detail screen: show detail data, toggle loading,
 * report errors, and update the favourite icon and the position within a property list.
 */
package com.zalsafen.lantevex.property.ui.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

interface DetailView : BasePresenter.View {
    fun updateDetailData(propertyDetail: PropertyDetailViewModel)
    fun updateAddedFavoriteIcon(favoriteId: String?)
    fun showDetailError()
    fun showNotFoundError()
    fun showLoading()
    fun hideLoading()
    fun showPropertyListPosition(currentIndex: Int, totalProperties: Int)
}
