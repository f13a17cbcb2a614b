/*
 * Turns API listings and local drafts into the domain models of the user's property list. For a
 * DTO, `newStatus` is first resolved through PropertyAdStatusDomainMapper, and the result picks
 * the wrapper type. The shared item fields come from the private `mapPropertyDtoItem`, which hands
 * price, offer type and images to the injected mappers. Drafts skip those mappers and get a
 * placeholder item. The list overload drops any entry whose status is not handled.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.NewAdStatusType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PeriodType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.drafts.domain.models.FormDraftDomainModel
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.MyPropertyDto
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDeniedDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyDraftDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyInReviewDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyItemDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyPublishedDomainModel
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertyUnpublishedDomainModel
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.MediaDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyPriceDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.PropertyPriceDtoDomainMapper
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * All four injected mappers serve only the DTO overloads; the draft overload uses none of them.
 */
class MyPropertyDtoDomainMapper(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper,
    private val mediaDtoDomainMapper: MediaDtoDomainMapper,
    private val propertyPriceDtoDomainMapper: PropertyPriceDtoDomainMapper,
    private val propertyAdStatusDomainMapper: PropertyAdStatusDomainMapper
) {

    /**
     * Keeps input order and drops every DTO for which `map` returns null. For example, statuses
     * PUBLISHED, null and DENIED give two models. An empty list gives an empty list.
     */
    fun map(myPropertiesDto: List<MyPropertyDto>) =
        myPropertiesDto.mapNotNull { map(it) }

    /**
     * Each handled branch builds the same item through `mapPropertyDtoItem`; only the wrapper
     * differs. Any other result, such as Undefined from a null or unknown status, yields null. A
     * null `propertyId` becomes "" in the item but "0" in its property key.
     */
    fun map(myPropertyDto: MyPropertyDto): MyPropertyDomainModel? {
        // Only `newStatus` decides the type; the private `status` field plays no part.
        return when (propertyAdStatusDomainMapper.map(myPropertyDto.newStatus)) {
            NewAdStatusType.Published -> MyPropertyPublishedDomainModel(
                mapPropertyDtoItem(
                    myPropertyDto
                )
            )

            NewAdStatusType.InReview -> MyPropertyInReviewDomainModel(
                mapPropertyDtoItem(
                    myPropertyDto
                )
            )

            // PreModeration uses the same in-review wrapper as InReview.
            NewAdStatusType.PreModeration -> MyPropertyInReviewDomainModel(
                mapPropertyDtoItem(
                    myPropertyDto
                )
            )

            NewAdStatusType.Unpublished -> MyPropertyUnpublishedDomainModel(
                mapPropertyDtoItem(
                    myPropertyDto
                )
            )

            NewAdStatusType.Denied -> MyPropertyDeniedDomainModel(
                mapPropertyDtoItem(
                    myPropertyDto
                )
            )

            else -> null
        }
    }

    /**
     * A draft has no server data, so only `propertyId` is carried over, into both the item and its
     * key. Text fields are empty, counts and price are 0, periodicity is UNDEFINED, offer type is
     * Undefined and there are no images. Unlike the DTO overload, this never returns null.
     */
    fun map(draftDataModel: FormDraftDomainModel): MyPropertyDomainModel =
        MyPropertyDraftDomainModel(
            MyPropertyItemDomainModel(
                propertyId = draftDataModel.propertyId,
                title = "",
                locationDescription = "",
                price = PropertyPriceDomainModel(
                    price = 0,
                    priceDescription = "",
                    diffPrice = "",
                    periodicity = PeriodType.UNDEFINED
                ),
                surface = 0,
                bathrooms = 0,
                rooms = 0,
                propertyKey = PropertyKeyDomainModel(
                    draftDataModel.propertyId,
                    OfferType.Undefined
                ),
                images = emptyList()
            )
        )

    /**
     * Null counts go through toIntOrDefault. Null text fields become empty strings. diffPrice is
     * always empty here.
     */
    private fun mapPropertyDtoItem(myPropertyDto: MyPropertyDto) =
        MyPropertyItemDomainModel(
            propertyId = myPropertyDto.propertyId.orEmpty(),
            title = myPropertyDto.title.orEmpty(),
            surface = myPropertyDto.surface.toIntOrDefault(),
            rooms = myPropertyDto.rooms.toIntOrDefault(),
            bathrooms = myPropertyDto.bathrooms.toIntOrDefault(),
            locationDescription = myPropertyDto.locationDescription.orEmpty(),
            price = propertyPriceDtoDomainMapper.map(
                price = myPropertyDto.price,
                priceDescription = myPropertyDto.priceDescription,
                diffPrice = "",
                paymentPeriodicity = myPropertyDto.paymentPeriodicity
            ),
            propertyKey = PropertyKeyDomainModel(
                propertyId = myPropertyDto.propertyId ?: "0",
                offerType = transactionTypeDataDomainMapper.map(
                    transactionType = TransactionType
                        .valueOfOrDefault(myPropertyDto.transactionType.orEmpty()),
                    paymentPeriodicity = myPropertyDto.paymentPeriodicity
                ),
            ),
            images = mediaDtoDomainMapper.map(
                mediaDtos = myPropertyDto.mediaList
            )
        )
}
