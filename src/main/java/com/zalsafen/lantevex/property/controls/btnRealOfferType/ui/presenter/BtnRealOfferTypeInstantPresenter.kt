/*
 * Handles the offer-type button in the instant build by turning a detail request into navigation
 * through the injected navigator, while view binding is left to the coroutine base presenter.
 */
package com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.property.controls.btnRealOfferType.BtnRealOfferTypeInstantNavigator
import com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.view.BtnRealOfferTypeView
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.screen.modules.DetailPriceInfoViewHolder

class BtnRealOfferTypeInstantPresenter(
    private val btnRealOfferTypeInstantNavigator: BtnRealOfferTypeInstantNavigator
) : BaseCoroutinesPresenter<BtnRealOfferTypeView>(), BtnRealOfferTypePresenter {

    override fun bindView(detailPriceInfoViewHolder: DetailPriceInfoViewHolder) {
        super.bindView(detailPriceInfoViewHolder)
    }

    /**
     * Nothing is loaded or checked here; the key is handed to the navigator unchanged.
     */
    override fun getDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        btnRealOfferTypeInstantNavigator.goToDetail(propertyKey = propertyKeyPresentationModel)
    }
}
