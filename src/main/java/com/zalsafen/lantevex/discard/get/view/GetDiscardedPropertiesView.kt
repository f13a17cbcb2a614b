/*
 * Contract for the discarded-properties screen: show or hide loading, render the list or an empty
 * state, remove one property by id, replace the header, and react when userNoLogged is called.
 */
package com.zalsafen.lantevex.discard.get.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.discard.get.view.model.DiscardedHeaderViewModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedViewModel

interface GetDiscardedPropertiesView : BasePresenter.View {
    fun showLoading()
    fun hideLoading()
    fun renderData(discardedPropertiesViewModel: List<DiscardedViewModel>)
    fun deleteDiscardedProperty(propertyId: String)
    fun renderEmptyData()
    fun userNoLogged()
    fun updateHeader(discardedHeaderViewModel: DiscardedHeaderViewModel)
}
