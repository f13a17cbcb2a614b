/*
 * Records and lists viewed properties through the cache, converting domain keys to cache records
 * on save.
 */
package com.zalsafen.lantevex.property.data.repository

import com.zalsafen.lantevex.property.data.datasource.cache.ViewedPropertyCache
import com.zalsafen.lantevex.property.data.datasource.cache.model.ViewedPropertyDataModel
import com.zalsafen.lantevex.property.data.datasource.cache.model.mapper.ViewedPropertyDomainDataMapper
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class ViewedPropertyRepository(
    private val viewedPropertyCache: ViewedPropertyCache,
    private val viewedPropertyDomainDataMapper: ViewedPropertyDomainDataMapper
) {

    /**
     * Mapping happens before the cache call, so the cache only receives data models.
     */
    suspend fun saveViewedProperty(propertyKeyDomainModel: PropertyKeyDomainModel) =
        viewedPropertyCache.saveViewedProperty(viewedPropertyDomainDataMapper.map(propertyKeyDomainModel))

    /**
     * Returns the cache's data models as they are, without passing them through the data-to-domain
     * mapper.
     */
    suspend fun getPropertiesViewed(): List<ViewedPropertyDataModel> =
        viewedPropertyCache.getViewedProperties()
}
