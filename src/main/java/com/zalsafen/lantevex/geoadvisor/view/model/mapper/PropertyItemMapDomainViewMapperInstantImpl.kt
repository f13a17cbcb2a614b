/*
 * Supplies a PropertyItemMapDomainViewMapper for the instant build whose map result does not
 * depend on what it is given.
 */
package com.zalsafen.lantevex.geoadvisor.view.model.mapper

import com.fenlelia.lantevex.contact.presentation.model.ContactBarDisplayType
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.model.mapper.PropertyItemMapDomainViewMapper
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel

class PropertyItemMapDomainViewMapperInstantImpl : PropertyItemMapDomainViewMapper {

    override fun map(
        searchItemDomainModel: SearchItemDomainModel,
        contactBarDisplayType: ContactBarDisplayType,
        onFavoriteList: Boolean
    ): PropertyItemMapViewModel {
        // The search item, the contact bar display type and the favorite-list flag are all
        // ignored. Every call returns whatever PropertyItemMapViewModel.any() yields.
        return PropertyItemMapViewModel.any()
    }
}
