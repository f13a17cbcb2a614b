/*
 * Models a recommendation request as either a logged-in user carrying a UserId or a guest. Both
 * share the property key, paging and sort values.
 */
package com.zalsafen.lantevex.property.recommender.domain.model

import com.fenlelia.lantevex.user.domain.UserId
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

sealed class PropertyRecommendationsRequestDomainModel {
    abstract val propertyKey: PropertyKeyDomainModel
    abstract val page: Int
    abstract val pageSize: Int
    abstract val sort: Int
    /**
     * This value is fixed for every subtype, so each request reports the same page name. It is not
     * a constructor parameter, so it is left out of the subclasses' data-class equality and copy.
     */
    val pageName = "offer-detail"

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
