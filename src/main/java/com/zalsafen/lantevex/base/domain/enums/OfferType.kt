/*
 * Offer types with integer values and tracking names, as parcelable singletons plus a
 * HolidayRental class holding a period type.
 */
package com.zalsafen.lantevex.base.domain.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OfferType(val value: Int, val trackingName: String) : Parcelable {

    /**
     * Only HolidayRental has a period, and every other offer type reports PeriodType.UNDEFINED.
     */
    val periodicity: PeriodType get() = (this as? HolidayRental)?.periodType ?: PeriodType.UNDEFINED

    @Parcelize
    object Undefined : OfferType(0, "UNDEFINED")

    @Parcelize
    object Sale : OfferType(1, "SALE")

    @Parcelize
    object Rent : OfferType(3, "RENT")

    @Parcelize
    object Transfer : OfferType(4, "TRANSFER")

    @Parcelize
    object Share : OfferType(5, "SHARE")

    @Parcelize
    object SaleAndRent : OfferType(6, "SALE_AND_RENT")

    @Parcelize
    object RentWithOptionToBuy : OfferType(7, "RENT_WITH_OPTION_TO_BUY")

    /**
     * A data class, so two HolidayRental values are equal when their period types match.
     */
    @Parcelize
    data class HolidayRental(val periodType: PeriodType) : OfferType(8, "HOLIDAY_RENTAL")
}
