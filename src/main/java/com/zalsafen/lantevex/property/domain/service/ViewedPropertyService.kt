/*
 * Reports and records which property ads have been viewed, but only when propertyAdViewedVendor
 * allows it. isViewedProperty maps the stored entries to domain models and checks whether the
 * given key, wrapped the same way, is among them. saveViewedProperty reuses that check so a key is
 * written only when it is not already found. Both methods run inside UseCase's execute and return
 * early when the vendor disallows.
 */
package com.zalsafen.lantevex.property.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.data.datasource.cache.model.mapper.ViewedPropertyDataDomainMapper
import com.zalsafen.lantevex.property.data.repository.ViewedPropertyRepository
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.ViewedPropertyDomainModel

class ViewedPropertyService(
    private val viewedPropertyRepository: ViewedPropertyRepository,
    private val viewedPropertyDataDomainMapper: ViewedPropertyDataDomainMapper,
    private val propertyAdViewedVendor: PropertyAdViewedVendor
) : UseCase() {

    suspend fun isViewedProperty(propertyKeyDomainModel: PropertyKeyDomainModel): Boolean = execute {
        if (!propertyAdViewedVendor.isAllowed()) {
            return@execute false
        }

        // contains relies on ViewedPropertyDomainModel equality, so a match depends on how that
        // type compares two instances wrapping the same key.
        viewedPropertyRepository.getPropertiesViewed().map { viewedPropertyDataDomainMapper.map(it) }
            .contains(ViewedPropertyDomainModel(propertyKeyDomainModel))
    }

    suspend fun saveViewedProperty(propertyKeyDomainModel: PropertyKeyDomainModel) = execute {
        if (!propertyAdViewedVendor.isAllowed()) {
            return@execute
        }

        // This nested call checks isAllowed again and runs its own execute; a true result skips
        // the write, so repeat saves of one key add nothing.
        val isViewed = isViewedProperty(propertyKeyDomainModel)
        if (!isViewed) {
            viewedPropertyRepository.saveViewedProperty(propertyKeyDomainModel)
        }
    }
}
