/*
 * Stores the user's latest searches as one JSON document under a fixed cache file name and reads
 * them back. Both methods switch to the IO dispatcher. They serialize or parse the list with the
 * Gson wrapper and pass the text to the cache handler together with the context. Each save
 * serializes the whole list it is given, so callers pass every entry they want kept.
 */
package com.zalsafen.lantevex.suggest.data.datasource.cache

import android.content.Context
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.cache.data.CacheHandler
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.suggest.data.datasource.cache.model.SuggestItemCacheModel
import kotlinx.coroutines.withContext

class SuggestLatestSearchesCache(
    private val context: Context,
    private val gsonWrapper: GsonWrapper,
    private val cacheHandler: CacheHandler
) {

    /**
     * Gson needs a TypeToken to keep the List element type at runtime. It is built lazily once per
     * instance and reused by every read.
     */
    private val suggestLatestSearchesTypeToken by lazy { object : TypeToken<List<SuggestItemCacheModel>>() {}.type }

    suspend fun getFromCache(): List<SuggestItemCacheModel> = withContext(DispatchersProvider.io) {
        // This file name must stay identical to the one in saveInCache, or reads will not find
        // what was saved.
        val cache = cacheHandler.readCache("suggestLatestSearchesApiGW.sug", context)
        // When parsing yields null, an empty list is returned instead, so callers always receive a
        // list.
        gsonWrapper.fromJson<List<SuggestItemCacheModel>>(cache, suggestLatestSearchesTypeToken) ?: mutableListOf()
    }

    suspend fun saveInCache(latestSearches: List<SuggestItemCacheModel>) {
        withContext(DispatchersProvider.io) {
            val json = gsonWrapper.toJson(latestSearches)
            cacheHandler.saveInCache(json, "suggestLatestSearchesApiGW.sug", context)
        }
    }

    companion object

}
