/*
 * Turns the recommendations API response into domain models, one ad at a time. mapAd copies the
 * plain fields and hands location, agency and multimedia to the private helpers. Property type,
 * subtype, transaction type and media type come from the four injected shared mappers. A missing
 * location, agency, favourite, uris or agency urls stays null. A missing ads or multimedia list
 * becomes empty, and a missing realEstateAdId or creationDate becomes an empty string. The mapper
 * holds no state besides its collaborators.
 */
package com.fenlelia.lantevex.recommendations.data.mapper

import com.fenlelia.lantevex.properties.data.mapper.CategorySubtypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.CategoryTypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.MultimediaTypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.OfferTypeDtoDomainMapper
import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationAdDto
import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationAgency
import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationLocation
import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationMultimedia
import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationsResponseDto
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationAgencyDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationAgencyUrlDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationFavoriteDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationLocationDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationMultimediaDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationMultimediaItemDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationTransactionDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationUriDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Converts the recommendations response into domain models; the enum-like fields go through the
 * shared property mappers. Written from its callers (the data module, the repositories).
 */
class RecommendationsDtoDomainMapper(
    private val categoryTypeDtoDomainMapper: CategoryTypeDtoDomainMapper,
    private val categorySubtypeDtoDomainMapper: CategorySubtypeDtoDomainMapper,
    private val offerTypeDtoDomainMapper: OfferTypeDtoDomainMapper,
    private val multimediaTypeDtoDomainMapper: MultimediaTypeDtoDomainMapper
) {

    /**
     * A null ads list gives a model with no ads rather than a failure; the ads keep their response
     * order.
     */
    fun map(dto: RecommendationsResponseDto): RecommendationsDomainModel =
        RecommendationsDomainModel(ads = dto.ads.orEmpty().map { mapAd(it) })

    /**
     * run makes the DTO's fields readable unqualified, so the names on the right of each argument
     * below are the ad's own fields.
     */
    private fun mapAd(ad: RecommendationAdDto): RecommendationDomainModel = ad.run {
        // The subtype is computed first because the property type mapper takes it as its second
        // argument.
        val subtype = categorySubtypeDtoDomainMapper.mapPropertySubtype(propertySubtype)
        // Computed once and used both in the property key and in the transaction model, so the two
        // always agree.
        val transactionType = offerTypeDtoDomainMapper.mapTransactionType(transaction.type)
        // The key uses propertyId when present and falls back to the ad id. Ad id "a1" with a null
        // propertyId gives key ("a1", transactionType); with propertyId "p9" it gives ("p9",
        // transactionType). The favourite keeps only its id.
        RecommendationDomainModel(
            id = id,
            propertyId = propertyId,
            propertyKeyDomainModel = PropertyKeyDomainModel(propertyId ?: id, transactionType),
            promotionId = promotionId,
            propertyType = categoryTypeDtoDomainMapper.mapPropertyType(propertyType, subtype),
            propertySubtype = subtype,
            surface = surface,
            rooms = rooms,
            baths = baths,
            zone = zone,
            street = street,
            streetType = streetType,
            number = number,
            floor = floor,
            phone = phone,
            externalContactUrl = externalContactUrl,
            transaction = RecommendationTransactionDomainModel(
                type = transactionType,
                price = transaction.price,
                priceDrop = transaction.priceDrop
            ),
            location = location?.let { mapLocation(it) },
            agency = agency?.let { mapAgency(it) },
            multimedia = mapMultimedia(multimedia.orEmpty()),
            uris = uris?.map { RecommendationUriDomainModel(language = it.language, value = it.value) },
            realEstateAdId = realEstateAdId.orEmpty(),
            creationDate = creationDate.orEmpty(),
            favorite = favorite?.let { RecommendationFavoriteDomainModel(id = it.id) }
        )
    }

    /**
     * Copies the eight administrative levels and the coordinates one to one; no field is checked
     * or converted.
     */
    private fun mapLocation(location: RecommendationLocation): RecommendationLocationDomainModel = location.run {
        RecommendationLocationDomainModel(
            countryId = countryId,
            countryName = countryName,
            level1Id = level1Id,
            level1Name = level1Name,
            level2Id = level2Id,
            level2Name = level2Name,
            level3Id = level3Id,
            level3Name = level3Name,
            level4Id = level4Id,
            level4Name = level4Name,
            level5Id = level5Id,
            level5Name = level5Name,
            level6Id = level6Id,
            level6Name = level6Name,
            level7Id = level7Id,
            level7Name = level7Name,
            level8Id = level8Id,
            level8Name = level8Name,
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * Agency fields pass straight through; each url entry keeps its language and value.
     */
    private fun mapAgency(agency: RecommendationAgency): RecommendationAgencyDomainModel = agency.run {
        RecommendationAgencyDomainModel(
            id = id,
            publisherId = publisherId,
            wasId = wasId,
            logo = logo,
            web = web,
            name = name,
            alias = alias,
            type = type,
            urls = urls?.map { RecommendationAgencyUrlDomainModel(language = it.language, value = it.value) }
        )
    }

    /**
     * An empty list gives a model with an empty mediaList, and items keep their order.
     */
    private fun mapMultimedia(multimedia: List<RecommendationMultimedia>): RecommendationMultimediaDomainModel =
        RecommendationMultimediaDomainModel(
            mediaList = multimedia.map {
                // Only the type is mapped. url and position are copied, so position is the API's
                // value, not the item's place in the list.
                RecommendationMultimediaItemDomainModel(
                    url = it.url,
                    type = multimediaTypeDtoDomainMapper.mapMultimediaType(it.type),
                    position = it.position
                )
            }
        )
}
