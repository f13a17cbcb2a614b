/*
 * The contract a price info view fulfils, so a presenter can render price info rows and toggle the
 * counteroffer and price-lowered buttons.
 */
package com.zalsafen.lantevex.property.ui.view

import com.zalsafen.lantevex.property.ui.model.PriceInfoViewModel

interface DetailPriceInfoView {

    fun renderPriceInfo(priceInfo: List<PriceInfoViewModel>)

    fun setCounterofferButtonVisible(visible: Boolean)

    fun setPriceLoweredButtonVisible(visible: Boolean)
}
