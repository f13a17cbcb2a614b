/*
 * View contract for that control: it receives loaded detail data or shows one of two errors, not
 * found or a failed detail.
 */
package com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

interface BtnRealOfferTypeView : BasePresenter.View {
    fun updateDetailData(propertyDetail: PropertyDetailViewModel)
    fun showNotFoundError()
    fun showDetailError()
}
