/*
 * Builds a listing's price text from an optional amount and its offer type, falling back to the
 * price_to_consult string.
 */
package com.fenlelia.lantevex.properties.presentation.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.properties.presentation.R
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.formatPrice

class PriceDescriptionMapper(
    private val stringProvider: StringProvider
) {
    /**
     * A null, zero or negative price skips formatting and returns the price_to_consult text. A
     * Rent price of 1200 becomes its formatted value followed by the monthly_price suffix. A Sale
     * price shows only the formatted value. Offer types not listed fall to the else branch.
     */
    fun map(price: Int?, offerType: OfferType) =
        price
            ?.takeIf { it > 0 }
            ?.let {
                when (offerType) {
                    OfferType.Sale, OfferType.Transfer, OfferType.Undefined ->
                        it.formatPrice()

                    OfferType.Rent, OfferType.Share, OfferType.RentWithOptionToBuy ->
                        "${it.formatPrice()}${stringProvider.getString(R.string.monthly_price)}"

                    else -> stringProvider.getString(R.string.price_to_consult)
                }
            } ?: stringProvider.getString(R.string.price_to_consult)
}
