/*
 * Holds a string provider and the offer-type, category, subtype and alert-description mappers as
 * private dependencies, all supplied through the constructor.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper

/**
 * Internal, so it can be built only from code in this module.
 */
internal class UserLoggedDemandFirstFiltereSearchModalDomainViewMapper(
    private val stringProvider: StringProvider,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val alertModalDescriptionViewMapper: AlertModalDescriptionViewMapper
) {
}
