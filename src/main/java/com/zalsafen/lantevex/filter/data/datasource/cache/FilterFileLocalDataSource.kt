/*
 * Stores a single filter as JSON through CacheHandler and reads it back, under a file name built
 * from olapOriginId and platformId. saveFilter serializes the model with Gson and writes it.
 * getFilter reads the stored text, and a missing entry or a caught parse failure falls back to a
 * default-constructed FilterDataModel, so callers always receive a model. resetFilter overwrites
 * the stored filter with that default. Both cache calls run on DispatchersProvider.io.
 */
package com.zalsafen.lantevex.filter.data.datasource.cache

import android.content.Context
import com.fenlelia.realestate.core.utils.crypt.Encryption
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalsafen.lantevex.cache.data.CacheHandler
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.filter.data.datasource.FilterLocalDataSource
import com.zalsafen.lantevex.filter.data.model.FilterDataModel
import kotlinx.coroutines.withContext

class FilterFileLocalDataSource(
    private val context: Context,
    private val cacheHandler: CacheHandler,
    private val olapOriginId: String,
    private val platformId: String,
    private val encryption: Encryption
) : FilterLocalDataSource {

    override suspend fun saveFilter(filterDataModel: FilterDataModel) = withContext(DispatchersProvider.io) {
        val filterJson = Gson().toJson(filterDataModel)
        cacheHandler.saveInCache(filterJson, calculateKeyCache(olapOriginId, platformId), context)
        // Ending with Unit makes the withContext block return Unit, so the override's inferred
        // return type does not follow whatever saveInCache returns.
        Unit
    }

    override suspend fun getFilter(): FilterDataModel = withContext(DispatchersProvider.io) {
        val filterKeyCache = calculateKeyCache(olapOriginId, platformId)
        val filterAsJson = readFilterFromCache(filterKeyCache)
        mapJsonToDataModel(filterAsJson)
    }

    private fun calculateKeyCache(olapOriginId: String, platformId: String): String {
        // The key joins a fixed prefix with both ids before encryptAsBase64 and md5. saveFilter
        // and getFilter must build it the same way, or reads miss earlier writes.
        val seed = "49" + olapOriginId + platformId
        val seedEncrypt = encryption.encryptAsBase64(seed)
        val keyEncrypt = encryption.md5(seedEncrypt)
        return "Filter_${keyEncrypt}.ser"
    }

    private fun readFilterFromCache(urlEncrypt: String): String {
        val cacheString = cacheHandler.readCache(urlEncrypt, context)
        // A missing cache entry becomes an empty string. Gson.fromJson returns null for it, and
        // mapJsonToDataModel handles that null.
        return cacheString ?: ""
    }

    private fun mapJsonToDataModel(json: String): FilterDataModel {
        return try {
            // A null result, such as from empty input, is also replaced by the default model.
            Gson().fromJson(json, FilterDataModel::class.java) ?: getDefaultFilterDataModel()
        } catch (error: JsonParseException) {
            getDefaultFilterDataModel()
        } catch (error: IllegalStateException) {
            getDefaultFilterDataModel()
        } catch (error: NullPointerException) {
            getDefaultFilterDataModel()
        }
    }

    fun getDefaultFilterDataModel(): FilterDataModel {
        return FilterDataModel()
    }

    /**
     * Writes the default model over the stored one, so later getFilter calls return a
     * default-constructed FilterDataModel.
     */
    suspend fun resetFilter() {
        saveFilter(getDefaultFilterDataModel())
    }
}
