/*
 * Converts an offer type into user-facing text in two forms: a short offer label and a longer
 * transaction description. Each method picks a string resource id in an exhaustive when and then
 * resolves it through the string provider.
 */
package com.zalsafen.lantevex.property.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R

class OfferTypeDomainViewMapper(private val stringProvider: StringProvider) {

    fun map(offerType: OfferType): String {
        // Undefined, Transfer and SaleAndRent have no label of their own and reuse the on-sale
        // label.
        val stringRes = when (offerType) {
            OfferType.Undefined -> R.string.property_offer_type_on_sale
            OfferType.Sale -> R.string.property_offer_type_on_sale
            OfferType.Rent -> R.string.property_offer_type_for_rent
            OfferType.Share -> R.string.property_offer_type_share
            OfferType.RentWithOptionToBuy -> R.string.property_offer_type_for_rent_with_to_buy_option
            is OfferType.HolidayRental -> R.string.property_offer_type_holiday_rental
            OfferType.Transfer -> R.string.property_offer_type_on_sale
            OfferType.SaleAndRent -> R.string.property_offer_type_on_sale
        }
        return stringProvider.getString(stringRes)
    }

    fun mapToDescription(offerType: OfferType): String {
        // The fallbacks differ from map: here Undefined and SaleAndRent resolve to the rent
        // description, while map gives them the sale label.
        val textOfferTypeId = when (offerType) {
            OfferType.Rent -> R.string.transaction_type_rent
            OfferType.Sale -> R.string.transaction_type_sale
            OfferType.Share -> R.string.transaction_type_share
            is OfferType.HolidayRental -> R.string.transaction_type_holiday
            OfferType.Transfer -> R.string.transaction_type_transfer
            OfferType.RentWithOptionToBuy -> R.string.transaction_type_option_to_buy
            OfferType.Undefined -> R.string.transaction_type_rent
            OfferType.SaleAndRent -> R.string.transaction_type_rent
        }
        return stringProvider.getString(textOfferTypeId)
    }
}
