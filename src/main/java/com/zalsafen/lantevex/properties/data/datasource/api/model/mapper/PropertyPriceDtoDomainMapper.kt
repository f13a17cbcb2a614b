/*
 * Builds the domain price from raw nullable price fields, putting defaults in place of nulls and
 * passing the payment periodicity to the injected periodicity mapper.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.properties.common.domain.model.PropertyPriceDomainModel

class PropertyPriceDtoDomainMapper(
    private val periodicityTypeDataDomainMapper: PeriodicityTypeDataDomainMapper
) {

    fun map(
        price: Int?,
        priceDescription: String?,
        diffPrice: String?,
        paymentPeriodicity: String?
    ): PropertyPriceDomainModel {
        // Null description and diff text become empty strings and the price falls back through
        // toIntOrDefault; the null periodicity case is handled by the injected mapper.
        return PropertyPriceDomainModel(
            price = price.toIntOrDefault(),
            priceDescription = priceDescription ?: "",
            diffPrice = diffPrice ?: "",
            periodicity = periodicityTypeDataDomainMapper.map(paymentPeriodicity)
        )
    }
}
