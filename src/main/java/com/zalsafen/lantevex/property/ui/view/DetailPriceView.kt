/*
 * The callbacks a price presenter drives on its view. It renders either a known or an unknown
 * price, plus an optional price drop.
 */
package com.zalsafen.lantevex.property.ui.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import com.zalsafen.lantevex.property.ui.model.PriceViewModel

interface DetailPriceView : BasePresenter.View {

    fun renderUnknowPrice(price: PriceViewModel)

    fun renderPrice(price: PriceViewModel)

    /**
     * Null means there is no drop to show.
     */
    fun renderPriceDrop(priceDrop: DetailItemPriceActionsViewModel.PriceDrop?)
}
