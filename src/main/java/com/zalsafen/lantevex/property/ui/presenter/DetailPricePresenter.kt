/*
 * Renders the price module of the detail screen, first the price and then the price drop, on
 * whichever view is attached.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import com.zalsafen.lantevex.property.ui.model.PriceViewModel
import com.zalsafen.lantevex.property.ui.view.DetailPriceView

class DetailPricePresenter : BasePresenter<DetailPriceView>() {

    /**
     * Returns the price-drop call's result, which is null when no view is attached; in that case
     * neither step draws anything.
     */
    fun onViewShown(detailItemPriceAction: DetailItemPriceActionsViewModel): Unit? {
        renderPrice(detailItemPriceAction.price)
        return view?.renderPriceDrop(detailItemPriceAction.priceDrop)
    }

    /**
     * A price flagged hidePrice goes to the unknown-price renderer instead of the normal one.
     */
    private fun renderPrice(price: PriceViewModel) {
        if (price.hidePrice) {
            view?.renderUnknowPrice(price)
        } else {
            view?.renderPrice(price)
        }
    }

}
