/*
 * Holds one recommended listing as an immutable value: its identity and key, category, size,
 * address, contact data, and nested transaction, location, agency, multimedia, link and favorite
 * models. Nullable fields mark data a recommendation may lack, while the others must be given at
 * construction. Equality, hashing and copy cover every constructor field.
 */
package com.fenlelia.lantevex.recommendations.domain.model

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Address parts stay separate nullable strings, so any of them may be missing.
 */
data class RecommendationDomainModel(
    val id: String,
    val propertyId: String?,
    val propertyKeyDomainModel: PropertyKeyDomainModel,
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
    val creationDate: String,
    val favorite: RecommendationFavoriteDomainModel?
)
