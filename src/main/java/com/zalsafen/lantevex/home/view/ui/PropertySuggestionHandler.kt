/*
 * Relays a chosen suggestion to the presenter as an Int location, a possibly null text and an
 * OfferType, all passed on unchanged in that order.
 */
package com.zalsafen.lantevex.home.view.ui

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter

internal class PropertySuggestionHandler(
    private val presenter: NewHomePresenter
) : (Int, String?, OfferType) -> Unit {

    override fun invoke(location: Int, text: String?, offerType: OfferType) {
        presenter.onPropertySuggestionPressed(location, text, offerType)
    }
}
