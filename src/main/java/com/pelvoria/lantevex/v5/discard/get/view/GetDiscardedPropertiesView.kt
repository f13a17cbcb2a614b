/*
 * Callbacks through which the presenter drives the discarded-properties screen: loading on and
 * off, a header update, removal of one row by property id, and switching to the data, empty or
 * not-logged state.
 */
package com.pelvoria.lantevex.v5.discard.get.view

import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedHeaderViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedViewModel
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView

interface GetDiscardedPropertiesView : BasePresenter.View, NavigationAwareView {

    fun updateHeader(discardedHeaderViewModel: DiscardedHeaderViewModel)

    fun userNoLogged()

    fun deleteDiscardedProperty(propertyId: String)

    fun showLoading()

    fun hideLoading()

    fun renderEmptyData()

    fun renderData(discardedPropertiesViewModel: List<DiscardedViewModel>)
}
