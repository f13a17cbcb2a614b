/*
 * Stores and restores the latest searches through a cache, converting between cache and domain
 * models with a separate mapper for each direction.
 */
package com.zalsafen.lantevex.suggest.data.repository

import com.zalsafen.lantevex.suggest.data.datasource.cache.SuggestLatestSearchesCache
import com.zalsafen.lantevex.suggest.data.datasource.cache.model.mapper.SuggestItemCacheDomainMapper
import com.zalsafen.lantevex.suggest.data.datasource.cache.model.mapper.SuggestItemDomainCacheMapper
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class SuggestLatestSearchesRepository(
    private val suggestLatestSearchesCache: SuggestLatestSearchesCache,
    private val suggestItemCacheDomainMapper: SuggestItemCacheDomainMapper,
    private val suggestItemDomainCacheMapper: SuggestItemDomainCacheMapper
) {

    /**
     * Maps each cached entry one at a time, so the returned list keeps the cache's order and
     * length.
     */
    suspend fun getLatestSearches(): List<SuggestItemDomainModel> =
        suggestLatestSearchesCache
            .getFromCache()
            .map(suggestItemCacheDomainMapper::map)
    
    suspend fun saveLatestSearches(latestSearches: List<SuggestItemDomainModel>) {
        // The whole list goes to the mapper in one call, unlike the per-item mapping on read.
        suggestLatestSearchesCache.saveInCache(suggestItemDomainCacheMapper.map(latestSearches))
    }
}
