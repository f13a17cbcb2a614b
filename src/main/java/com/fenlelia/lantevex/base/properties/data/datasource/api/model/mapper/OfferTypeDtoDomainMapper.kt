/*
 * Turns a numeric offer type id into an OfferType. The two overloads differ only in how a holiday
 * rental's period is read: one takes a periodicity string and passes it to the injected
 * PeriodicityTypeDataDomainMapper, and the other takes an integer id and passes it to
 * PeriodType.from.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PeriodType

class OfferTypeDtoDomainMapper(
    private val periodicityTypeDataDomainMapper: PeriodicityTypeDataDomainMapper
) {
    /**
     * A null id, or any id not listed such as 2 or 6, gives Undefined, and the periodicity
     * argument is read only when the id is 8.
     */
    fun map(offerTypeId: Int?, paymentPeriodicity: String?): OfferType {
        return when (offerTypeId) {
            1 -> OfferType.Sale
            3 -> OfferType.Rent
            4 -> OfferType.Transfer
            5 -> OfferType.Share
            7 -> OfferType.RentWithOptionToBuy
            8 -> OfferType.HolidayRental(
                periodType = periodicityTypeDataDomainMapper.map(
                    paymentPeriodicity = paymentPeriodicity
                )
            )
            else -> OfferType.Undefined
        }
    }

    fun map(offerTypeId: Int?, periodType: Int?): OfferType {
        return when (offerTypeId) {
            1 -> OfferType.Sale
            3 -> OfferType.Rent
            4 -> OfferType.Transfer
            5 -> OfferType.Share
            7 -> OfferType.RentWithOptionToBuy
            8 -> OfferType.HolidayRental(
                periodType = PeriodType.from(
                    id = periodType
                )
            )
            else -> OfferType.Undefined
        }
    }
}
