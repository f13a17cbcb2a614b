/*
 * Turns a property detail domain model into the shared property detail view model for a
 * recommender screen. It delegates to the property mapper and then sets the recommender id on the
 * result.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper

class RecommenderDetailDomainViewMapper(private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper) {

    /**
     * The delegate never receives recommenderId. It is applied afterwards through copy, so
     * whatever recommenderId the delegate produced is replaced by this argument. All other fields
     * come from the delegate unchanged.
     */
    fun map(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        recommenderId: String,
        locale: String,
        contactUserInfo: ContactUserInfoDomainModel,
    ): PropertyDetailViewModel =
        propertyDetailDomainViewMapper.map(
            propertyDetailDomainModel = propertyDetailDomainModel,
            locale = locale,
            contactUserInfo = contactUserInfo
        ).copy(
            recommenderId = recommenderId
        )
}
