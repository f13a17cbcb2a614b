/*
 * Holds shared filter defaults in a companion object. The subcategory and conservation defaults
 * are the UNDEFINED enum values converted to strings, and the offer type defaults to
 * OfferType.Rent.
 */
package com.zalsafen.lantevex.filter.data.model

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PeriodType

class FilterDefaultValues {

    companion object {
        val DEFAULT_SUBCATEGORY_VALUE = CategorySubtype.UNDEFINED.value.toString()
        val DEFAULT_CONSERVATION_VALUE = ConservationStatesType.UNDEFINED.value.toString()
        val DEFAULT_OFFER_TYPE_VALUE = OfferType.Rent
        private val DEFAULT_PERIODICITY_VALUE = PeriodType.UNDEFINED
    }
}
