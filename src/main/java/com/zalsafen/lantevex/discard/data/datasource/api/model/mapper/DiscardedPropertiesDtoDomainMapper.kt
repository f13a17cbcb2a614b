/*
 * Turns a discarded-ads response into a list of domain models, one per ad and in the same order.
 * The public map walks the ad list and hands each ad to the private overload. That overload copies
 * the numeric and text fields as they are and resolves the raw type strings through the three
 * injected mappers. The response's count and page are dropped.
 */
package com.zalsafen.lantevex.discard.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.discard.data.datasource.api.model.DiscardedPropertiesDto
import com.zalsafen.lantevex.discard.data.datasource.api.model.DiscardedPropertyDto
import com.zalsafen.lantevex.discard.domain.usecase.model.DiscardedPropertyDomainModel
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertySubTypeDataDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertyTypeDataDomainMapper
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class DiscardedPropertiesDtoDomainMapper(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val propertyTypeDataDomainMapper: PropertyTypeDataDomainMapper,
    private val propertySubTypeDataDomainMapper: PropertySubTypeDataDomainMapper
) {

    /**
     * Returns an empty list when the response has no ads.
     */
    fun map(discardedPropertiesDto: DiscardedPropertiesDto): List<DiscardedPropertyDomainModel> {
        return discardedPropertiesDto.discardedAds.map(::map)
    }

    /**
     * Each string field goes through its enum's valueOfOrDefault before reaching the matching
     * mapper. The transaction type is combined with the raw paymentPeriodicity to give the key's
     * offerType.
     */
    private fun map(discardedPropertyDto: DiscardedPropertyDto): DiscardedPropertyDomainModel {

        // The raw propertySubType string is used twice: passed as it is, with the parsed type, to
        // build categoryType, and parsed on its own into propertySubTypeId.
        return DiscardedPropertyDomainModel(
            categoryType = propertyTypeDataDomainMapper.map(
                PropertyType.valueOfOrDefault(discardedPropertyDto.propertyType),
                discardedPropertyDto.propertySubType
            ),
            propertySubTypeId = propertySubTypeDataDomainMapper.map(
                PropertySubType.valueOfOrDefault(discardedPropertyDto.propertySubType)
            ),
            price = discardedPropertyDto.price,
            surface = discardedPropertyDto.surface,
            rooms = discardedPropertyDto.rooms,
            bathrooms = discardedPropertyDto.bathrooms,
            imageUrl = discardedPropertyDto.imageUrl,
            title = discardedPropertyDto.title,
            priceDescription = discardedPropertyDto.priceDescription,
            propertyKeyDomainModel = PropertyKeyDomainModel(
                propertyId = discardedPropertyDto.id,
                offerType = transactionTypeDataDomainMapper.map(
                    TransactionType.valueOfOrDefault(discardedPropertyDto.transactionType),
                    discardedPropertyDto.paymentPeriodicity
                )
            )
        )
    }

}
