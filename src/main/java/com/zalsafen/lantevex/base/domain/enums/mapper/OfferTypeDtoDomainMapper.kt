/*
 * Turns a numeric offer type id into an OfferType. Only holiday rentals (id 8) also need their
 * payment period, which one overload decodes from a string and the other from an int.
 */
package com.zalsafen.lantevex.base.domain.enums.mapper

import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.domain.enums.PeriodType
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper

class OfferTypeDtoDomainMapper(
    private val periodicityTypeDataDomainMapper: PeriodicityTypeDataDomainMapper
) {

    fun map(offerTypeId: Int?, paymentPeriodicity: String?): OfferType = when (offerTypeId) {
        1 -> OfferType.Sale
        3 -> OfferType.Rent
        4 -> OfferType.Transfer
        5 -> OfferType.Share
        7 -> OfferType.RentWithOptionToBuy
        8 -> OfferType.HolidayRental(periodicityTypeDataDomainMapper.map(paymentPeriodicity))
        else -> OfferType.Undefined
    }

    /**
     * A null or unlisted id, such as 2 or 6, gives Undefined. Passing a bare null as the second
     * argument would be ambiguous between the two overloads.
     */
    fun map(offerTypeId: Int?, periodType: Int?): OfferType = when (offerTypeId) {
        1 -> OfferType.Sale
        3 -> OfferType.Rent
        4 -> OfferType.Transfer
        5 -> OfferType.Share
        7 -> OfferType.RentWithOptionToBuy
        8 -> OfferType.HolidayRental(PeriodType.from(periodType))
        else -> OfferType.Undefined
    }
}
