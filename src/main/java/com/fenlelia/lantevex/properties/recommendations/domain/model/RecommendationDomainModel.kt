/*
 * Holds one recommended listing as immutable domain data: category, size, address pieces, contact
 * channels, and nested transaction, location, agency, multimedia, link and favorite models, with
 * optional values left nullable.
 */
package com.fenlelia.lantevex.properties.recommendations.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType

/**
 * Among the nested models, only transaction and multimedia are required; equality and copy() come
 * from the data class and cover every field.
 */
data class RecommendationDomainModel(
    val id: String,
    val propertyId: String?,
    val promotionId: String?,
    val propertyType: CategoryType,
    val propertySubtype: CategorySubtype,
    val surface: Int?,
    val rooms: Int?,
    val baths: Int?,
    val zone: String?,
    val street: String?,
    val streetType: String?,
    val number: String?,
    val floor: String?,
    val phone: String?,
    val externalContactUrl: String?,
    val transaction: RecommendationTransactionDomainModel,
    val location: RecommendationLocationDomainModel?,
    val agency: RecommendationAgencyDomainModel?,
    val multimedia: RecommendationMultimediaDomainModel,
    val uris: List<RecommendationUriDomainModel>?,
    val realEstateAdId: String,
    val creationDate : String,
    val favorite : RecommendationFavoriteDomainModel?,
)
