/*
 * Presenter contract for a price-detail control: bindView attaches the price-info view holder, and
 * getDetail requests the detail for the given property key.
 */
package com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.screen.modules.DetailPriceInfoViewHolder

interface BtnRealOfferTypePresenter {
    fun bindView(detailPriceInfoViewHolder: DetailPriceInfoViewHolder)
    fun getDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel)
}
