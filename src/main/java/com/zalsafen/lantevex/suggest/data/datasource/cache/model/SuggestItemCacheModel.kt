/*
 * A flat, Gson-serialized record of one latest search; fields that a given kind lacks hold empty
 * strings or zero coordinates.
 */
package com.zalsafen.lantevex.suggest.data.datasource.cache.model

data class SuggestItemCacheModel(
    val suggest: String,
    val longitude: Double,
    val latitude: Double,
    val locations: String,
    val category: String,
    private val mapBoundingBox: String,
    val suggestType: SuggestItemCacheType,
    val suggestClear: String,
) {
    companion object
}
