/*
 * Builds the ordered list of rows for a property's price section from the offer type, the price
 * view model and the surface. map appends rows in a fixed order: the main price, the lower-price
 * difference, the rental index rows, then either the price per square meter for sales or the rent
 * feature flags for rentals, and last the related-offer row. The private helpers resolve every
 * title and fallback text through StringProvider. When hidePrice is set, the price value becomes
 * the "to consult" text and the per-meter and related-offer rows are left out.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.toDecimalFormat
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.PriceInfoViewModel
import com.zalsafen.lantevex.property.ui.model.PriceRentViewModel
import com.zalsafen.lantevex.property.ui.model.PriceViewModel

class PriceInfoDomainViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Returns a fresh mutable list on each call. It always holds at least the main price row, so
     * it is never empty.
     */
    fun map(
        offerType: OfferType,
        price: PriceViewModel,
        surface: Int
    ): List<PriceInfoViewModel> {
        val priceInfoRows = mutableListOf<PriceInfoViewModel>()

        // The title depends only on the offer type. The value depends only on hidePrice, which
        // picks between the consult text and priceDescription.
        val keyValueSale = getPriceTitle(offerType) to getPriceValue(price)
        priceInfoRows.add(PriceInfoViewModel.RowWithValue(keyValueSale.first, keyValueSale.second))

        // An empty diffPrice means no lower-price row is added. The text is shown as given, with
        // no formatting.
        if (price.diffPrice.isNotEmpty()) {
            val lowerPriceRow = PriceInfoViewModel.RowWithValue(
                title = stringProvider.getString(R.string.property_priceInformation_lowerPrice),
                value = price.diffPrice
            )
            priceInfoRows.add(lowerPriceRow)
        }

        // With no rent model, no rental index rows are added at all.
        price.priceRentModel?.let {
            addRentalIndexRows(priceInfoRows, it)
        }

        // The surface != 0 check guards the division in getPriceM2Value. A Transfer offer matches
        // neither branch, so it gets neither the per-meter row nor the rent feature rows.
        if (offerType == OfferType.Sale && !price.hidePrice && surface != 0) {
            val keyValuePricePerMeter =
                stringProvider.getString(R.string.property_priceInformation_pricePerMeter) to getPriceM2Value(
                    price,
                    surface
                )
            priceInfoRows.add(
                PriceInfoViewModel.RowWithValue(
                    keyValuePricePerMeter.first,
                    keyValuePricePerMeter.second
                )
            )
        } else if (offerType == OfferType.Rent) {
            // Each rent feature flag adds its own title-only row, independent of the other flag.
            if (price.priceFeatures.communityCosts) {
                priceInfoRows.add(
                    PriceInfoViewModel.RowWithoutValue(
                        stringProvider.getString(R.string.property_priceInformation_communityFees_included)
                    )
                )
            }

            if (price.priceFeatures.lessThanTwoMonthsDeposit) {
                priceInfoRows.add(
                    PriceInfoViewModel.RowWithoutValue(
                        stringProvider.getString(R.string.property_priceInformation_deposit)
                    )
                )
            }
        }

        // The related-offer row is added for any relOfferType except Undefined, unless the price
        // is hidden.
        if (price.relOfferType != OfferType.Undefined && !price.hidePrice) {
            priceInfoRows.add(
                PriceInfoViewModel.RowWithValue(
                    getPriceRelOfferTittle(price.relOfferType),
                    price.relOfferTypePrice
                )
            )
        }

        return priceInfoRows
    }

    private fun getPriceValue(priceModel: PriceViewModel): String =
        if (priceModel.hidePrice) {
            stringProvider.getString(R.string.property_priceInformation_price_to_consult)
        } else {
            priceModel.priceDescription
        }

    /**
     * Sale and Transfer get the sale title. Every other type, including Rent and Undefined, falls
     * back to the rent title.
     */
    private fun getPriceTitle(defaultOfferType: OfferType): String =
        when (defaultOfferType) {
            OfferType.Sale, OfferType.Transfer ->
                stringProvider.getString(R.string.property_priceInformation_salePrice)
            else -> {
                stringProvider.getString(R.string.property_priceInformation_rentPrice)
            }
        }

    /**
     * Only Sale maps to the purchase-option title. map calls this only after excluding Undefined,
     * so in practice any other type gets the rental-option title.
     */
    private fun getPriceRelOfferTittle(defaultOfferType: OfferType): String =
        when (defaultOfferType) {
            OfferType.Sale -> stringProvider.getString(R.string.property_priceInformation_purchaseOption)
            else -> stringProvider.getString(R.string.property_priceInformation_rentalOption)
        }

    /**
     * Divides the price by the surface, formats the result, and appends the localized suffix. For
     * example, a price of 250000 over 100 gives 2500, which is then passed through
     * toDecimalFormat.
     */
    private fun getPriceM2Value(priceModel: PriceViewModel, surface: Int) =
        "${(priceModel.price / surface).toDecimalFormat()} ${stringProvider.getString(R.string.property_priceInformation_price_sufix)}"

    /**
     * The index row is always added. The last-rent-price row is appended after it only when that
     * price is present.
     */
    private fun addRentalIndexRows(
        priceInfoRows: MutableList<PriceInfoViewModel>,
        rentPriceModel: PriceRentViewModel
    ) {
        priceInfoRows.add(getRentIndexRef(rentPriceModel.rentPriceIndex))
        rentPriceModel.lastRentPrice?.let {
            priceInfoRows.add(getLastRentPrice(it))
        }
    }

    /**
     * A null index is shown as the localized empty text rather than skipping the row.
     */
    private fun getRentIndexRef(rentPriceIndex: String?) =
        PriceInfoViewModel.RowWithValue(
            title = stringProvider.getString(R.string.property_priceInformation_rental_index_index_title),
            value = rentPriceIndex
                ?: stringProvider.getString(R.string.property_priceInformation_rental_index_index_empty)
        )

    private fun getLastRentPrice(rentIndexLastRentPrice: String) =
        PriceInfoViewModel.RowWithValue(
            title = stringProvider.getString(R.string.property_priceInformation_last_rent_price_title),
            value = rentIndexLastRentPrice
        )
}
