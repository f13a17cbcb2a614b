/*
 * Contract the confirmation presenter drives: rendering the entry list, toggling loading,
 * reporting a missing property and closing the screen.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

interface AdInsertionConfirmationView : BasePresenter.View {
    fun renderData(data: List<PropertyEntryViewModel>)
    fun showLoading()
    fun hideLoading()
    fun showPropertyNotFoundError()
    fun close()
}
