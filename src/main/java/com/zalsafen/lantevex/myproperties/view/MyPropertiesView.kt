/*
 * Screen contract through which a presenter shows loading, a list of property entries, an empty or
 * logged-out state, and the result of deleting a property.
 */
package com.zalsafen.lantevex.myproperties.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

interface MyPropertiesView : BasePresenter.View, NavigationAwareView {

    fun showLoading()
    fun hideLoading()
    fun renderData(propertiesList: List<PropertyEntryViewModel>)
    fun renderEmptyData()
    fun renderNotLoggedView()
    fun propertyDeleted()
    fun propertyDeletedError()
}
