/*
 * Persists one filter model as JSON through the cache handler and reads it back, both under a file
 * name built from the origin and platform ids held by the instance. Saving serializes with Gson
 * inside a Completable. Reading pulls the cached text, treats an absent entry as empty, and parses
 * it, falling back to a fresh default model when parsing fails.
 */
package com.zalsafen.lantevex.filter.data.datasource.cache

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalsafen.lantevex.base.data.datasource.cache.CacheHandler
import com.zalsafen.lantevex.base.utils.crypt.Encryption
import com.zalsafen.lantevex.filter.data.model.FilterDataModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class FilterCache(
    private val context: Context,
    private val cacheHandler: CacheHandler,
    private val olapOriginId: String,
    private val platformId: String,
    private val encryption: Encryption
) {

    fun saveFilter(filterDataModel: FilterDataModel): Completable =
        Completable.fromAction {
            val json = Gson().toJson(filterDataModel)
            cacheHandler.saveInCache(json, calculateKeyCache(olapOriginId, platformId), context)
        }

    fun getFilter(): Single<FilterDataModel> {
        // The key is built when getFilter is called, on the caller's thread; only the read and the
        // parse wait for subscription.
        val keyCache = calculateKeyCache(olapOriginId, platformId)
        return Single.fromCallable {
            mapJsonToDataModel(readFilterFromCache(keyCache))
        }
    }

    private fun calculateKeyCache(originId: String, platform: String): String =
        "Filter_${encryption.md5(encryption.encryptAsBase64("49" + originId + platform))}.ser"

    private fun readFilterFromCache(keyCache: String): String {
        return cacheHandler.readCache(keyCache, context).orEmpty()
    }

    private fun mapJsonToDataModel(json: String): FilterDataModel {
        // Malformed JSON, and the state and null-pointer exceptions caught below, yield the
        // default model rather than an error signal.
        return try {
            Gson().fromJson(json, FilterDataModel::class.java)
        } catch (jsonException: JsonParseException) {
            getDefaultFilterDataModel()
        } catch (stateException: IllegalStateException) {
            return getDefaultFilterDataModel()
        } catch (jsonException: NullPointerException) {
            return getDefaultFilterDataModel()
        }
    }

    fun getDefaultFilterDataModel(): FilterDataModel {
        return FilterDataModel()
    }
}
