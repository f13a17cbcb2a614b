/*
 * Returns a lambda forwarding index, nullable zone id and OfferType unchanged to the view model's
 * suggestion-press handler.
 */
package com.zalsafen.lantevex.home.view.ui

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.home.view.viewmodel.HomeViewModel

private fun propertySuggestionCallback(
    viewModel: HomeViewModel,
): (Int, String?, OfferType) -> Unit = { index, zoneId, offerType ->
    viewModel.onPropertySuggestionPressed(index, zoneId, offerType)
}
