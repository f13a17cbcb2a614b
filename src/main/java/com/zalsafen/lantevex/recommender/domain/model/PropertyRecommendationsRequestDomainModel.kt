/*
 * Models a property recommendations request as one of two variants. The logged-in variant carries
 * a UserId and the guest variant has none; both share the property key, page, page size and sort.
 */
package com.zalsafen.lantevex.recommender.domain.model

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.user.domain.model.UserId

sealed class PropertyRecommendationsRequestDomainModel {
    abstract val propertyKey: PropertyKeyDomainModel
    abstract val page: Int
    abstract val pageSize: Int
    abstract val sort: Int
    /**
     * This is a computed getter rather than a constructor property, so it is the same for both
     * variants and is not part of their data-class equality or copy.
     */
    val pageName: String
        get() = "offer-detail"

    data class UserLogged(
        override val propertyKey: PropertyKeyDomainModel,
        override val page: Int,
        override val pageSize: Int,
        override val sort: Int,
        val userId: UserId
    ) : PropertyRecommendationsRequestDomainModel()

    data class UserGuest(
        override val propertyKey: PropertyKeyDomainModel,
        override val page: Int,
        override val pageSize: Int,
        override val sort: Int
    ) : PropertyRecommendationsRequestDomainModel()
}
