/*
 * Keeps discarded-property state in step across a remote API, a local discarded-key cache and an
 * optional OkHttp HTTP cache. Checking one key reads only the local cache, after mapping the
 * domain key to a DTO, while listing calls the API and maps the DTOs back to domain models. Each
 * write calls the API first, then clears the HTTP cache, then updates the local cache, so a
 * failing API call leaves both caches unchanged.
 */
package com.zalsafen.lantevex.discard.data.repository

import com.zalsafen.lantevex.discard.data.datasource.api.DiscardedPropertiesApiClient
import com.zalsafen.lantevex.discard.data.datasource.api.model.mapper.DiscardedPropertiesDtoDomainMapper
import com.zalsafen.lantevex.discard.data.datasource.cache.DiscardedPropertiesCache
import com.zalsafen.lantevex.discard.domain.usecase.model.DiscardedPropertyDomainModel
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PropertyKeyDomainDtoMapper
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import okhttp3.Cache
import timber.log.Timber

class DiscardedPropertiesRepository(
    private val discardedPropertiesApiClient: DiscardedPropertiesApiClient,
    private val discardedPropertiesCache: DiscardedPropertiesCache,
    private val discardedPropertiesDtoDomainMapper: DiscardedPropertiesDtoDomainMapper,
    private val propertyKeyDomainDtoMapper: PropertyKeyDomainDtoMapper,
    private val cache: Cache?
) {

    /**
     * No network call here: the answer reflects only what the local discarded cache currently
     * holds.
     */
    suspend fun isDiscardedProperty(propertyKeyDomainModel: PropertyKeyDomainModel): Boolean {
        return discardedPropertiesCache.isDiscarded(propertyKeyDomainDtoMapper.map(propertyKeyDomainModel))
    }

    suspend fun getDiscardedProperties(userId: String): List<DiscardedPropertyDomainModel> {
        return discardedPropertiesDtoDomainMapper.map(discardedPropertiesApiClient.getDiscardedProperties(userId))
    }

    suspend fun addDiscardedProperty(
        userId: String,
        propertyKeyDomainModel: PropertyKeyDomainModel
    ) {
        // Any failure is logged and rethrown, so callers know when the discard did not happen.
        try {
            val propertyKeyDto = propertyKeyDomainDtoMapper.map(propertyKeyDomainModel)

            discardedPropertiesApiClient.discardProperty(userId, propertyKeyDto)
            // Clears every stored HTTP response, not just discard-related ones, so later GETs
            // cannot return a list from before this change; skipped when no cache was supplied.
            cache?.evictAll()
            discardedPropertiesCache.add(propertyKeyDto)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error adding discarded property")
            throw throwable
        }
    }

    suspend fun deleteDiscardedProperty(
        userId: String,
        propertyKeyDomainModel: PropertyKeyDomainModel
    ) {
        // Same order and log-then-rethrow handling as adding, so a failed API delete leaves the
        // local cache still marking the key discarded.
        try {
            val propertyKeyDto = propertyKeyDomainDtoMapper.map(propertyKeyDomainModel)

            discardedPropertiesApiClient.deleteDiscardedProperty(userId, propertyKeyDto)
            cache?.evictAll()
            discardedPropertiesCache.delete(propertyKeyDto)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error deleting discarded property")
            throw throwable
        }
    }
}
