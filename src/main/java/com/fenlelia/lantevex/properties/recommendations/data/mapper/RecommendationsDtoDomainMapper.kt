/*
 * Converts a recommendations response DTO into domain models. map walks the ad list in order and
 * builds one domain ad per DTO ad. Each nested block goes to a private helper, and the property
 * type, subtype, transaction type and multimedia type go to the four injected mappers. Optional
 * blocks (location, agency, favorite, uris, agency urls) stay null when absent, while transaction
 * and multimedia are always mapped. The class keeps no state beyond its injected mappers, so calls
 * do not affect each other.
 */
package com.fenlelia.lantevex.properties.recommendations.data.mapper

import com.fenlelia.lantevex.properties.data.mapper.CategorySubtypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.CategoryTypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.MultimediaTypeDtoDomainMapper
import com.fenlelia.lantevex.properties.data.mapper.OfferTypeDtoDomainMapper
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationAdDto
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationAgency
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationAgencyUrl
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationFavorite
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationLocation
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationMultimedia
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationTransaction
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationUri
import com.fenlelia.lantevex.properties.recommendations.data.datasource.api.model.RecommendationsResponseDto
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationAgencyDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationAgencyUrlDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationFavoriteDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationLocationDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationMultimediaDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationMultimediaItemDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationTransactionDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationUriDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationsDomainModel

class RecommendationsDtoDomainMapper(
    private val categoryTypeDtoDomainMapper: CategoryTypeDtoDomainMapper,
    private val categorySubtypeDtoDomainMapper: CategorySubtypeDtoDomainMapper,
    private val offerTypeDtoDomainMapper: OfferTypeDtoDomainMapper,
    private val multimediaTypeDtoDomainMapper: MultimediaTypeDtoDomainMapper
) {

    /**
     * The result only wraps the mapped ad list, so an empty ads list gives a domain model with an
     * empty list.
     */
    fun map(dto: RecommendationsResponseDto): RecommendationsDomainModel = RecommendationsDomainModel(
        ads = mapAds(dto.ads)
    )

    /**
     * The output keeps the input order and size. run lets the constructor call below read the
     * DTO's fields without qualification.
     */
    private fun mapAds(ads: List<RecommendationAdDto>): List<RecommendationDomainModel> = ads.map { recommendationAdDto ->
        recommendationAdDto.run {
            // The subtype is mapped once up front because the result is used twice. It is stored
            // as categorySubtype and also passed to mapPropertyType, which works out the category
            // type from the raw propertyType together with the mapped subtype.
            val mappedCategorySubtype = categorySubtypeDtoDomainMapper.mapPropertySubtype(propertySubtype)

            // Scalar fields pass through unchanged. realEstateAdId and creationDate fall back to
            // an empty string through orEmpty, so a null creationDate in the DTO arrives as "".
            RecommendationDomainModel(
                id = id,
                propertyId = propertyId,
                promotionId = promotionId,
                categoryType = categoryTypeDtoDomainMapper.mapPropertyType(propertyType, mappedCategorySubtype),
                categorySubtype = mappedCategorySubtype,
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
                transaction = mapTransaction(transaction),
                location = mapLocation(location),
                agency = mapAgency(agency),
                multimedia = mapMultimedia(multimedia),
                uris = mapUris(uris),
                realEstateAdId = realEstateAdId.orEmpty(),
                creationDate = creationDate.orEmpty(),
                favorite = mapFavorite(favorite)
            )
        }
    }

    /**
     * The transaction parameter is non-nullable, unlike location, agency and favorite, so every ad
     * gets a transaction. Only its type is converted, while price and priceDrop are copied as they
     * are.
     */
    private fun mapTransaction(transaction: RecommendationTransaction): RecommendationTransactionDomainModel =
        RecommendationTransactionDomainModel(
            type = offerTypeDtoDomainMapper.mapTransactionType(transaction.type),
            price = transaction.price,
            priceDrop = transaction.priceDrop
        )

    /**
     * A null location gives null through the safe call. Otherwise the country, the eight
     * levelNId/levelNName pairs and the coordinates are copied field by field without conversion.
     */
    private fun mapLocation(recommendationLocation: RecommendationLocation?): RecommendationLocationDomainModel? =
        recommendationLocation?.run {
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
     * A missing agency gives null. Otherwise the scalar fields are copied, and urls goes through
     * mapAgencyUrls, which keeps it null when the DTO has none.
     */
    private fun mapAgency(agency: RecommendationAgency?): RecommendationAgencyDomainModel? = agency?.run {
        RecommendationAgencyDomainModel(
            id = id,
            publisherId = publisherId,
            wasId = wasId,
            logo = logo,
            web = web,
            name = name,
            alias = alias,
            type = type,
            urls = mapAgencyUrls(urls)
        )
    }

    /**
     * A null list stays null and an empty list maps to an empty list. Each entry keeps its
     * language and value, in the same order.
     */
    private fun mapAgencyUrls(agencyUrls: List<RecommendationAgencyUrl>?): List<RecommendationAgencyUrlDomainModel>? =
        agencyUrls?.map { agencyUrl ->
            agencyUrl.run { RecommendationAgencyUrlDomainModel(language = language, value = value) }
        }

    /**
     * The list is non-nullable, so a multimedia domain object is always built, and an empty list
     * gives one with no items.
     */
    private fun mapMultimedia(multimedia: List<RecommendationMultimedia>): RecommendationMultimediaDomainModel = multimedia.run {
        RecommendationMultimediaDomainModel(
            items = multimedia.map {
                // position is copied from the DTO, not derived from the item's index in the list.
                RecommendationMultimediaItemDomainModel(
                    url = it.url,
                    type = multimediaTypeDtoDomainMapper.mapMultimediaType(it.type),
                    position = it.position
                )
            }
        )
    }

    /**
     * A null list stays null, and each uri keeps its language and value in order.
     */
    private fun mapUris(uris: List<RecommendationUri>?): List<RecommendationUriDomainModel>? = uris?.map { uri ->
        uri.run { RecommendationUriDomainModel(language = language, value = value) }
    }

    /**
     * Only the id is carried over, and a null favorite maps to null.
     */
    private fun mapFavorite(favorite: RecommendationFavorite?): RecommendationFavoriteDomainModel? =
        favorite?.run { RecommendationFavoriteDomainModel(id = id) }
}
