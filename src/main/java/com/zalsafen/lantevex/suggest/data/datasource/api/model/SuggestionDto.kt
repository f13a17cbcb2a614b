/*
 * Gson target for one suggestion returned by the suggestions endpoint; every field is nullable, so
 * a JSON key that is absent leaves its field null.
 */
package com.zalsafen.lantevex.suggest.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, which Gson can use
 * so these defaults hold for missing keys.
 */
data class SuggestionDto(
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("counter")
    private var counter: String? = null,
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("levelId")
    var levelId: String? = null,
    @SerializedName("childrenLevelId")
    var childrenLevelId: String? = null,
    @SerializedName("locations")
    var locations: String? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName("propertySubtype")
    private var propertySubtype: String? = null,
    @SerializedName("propertyType")
    private var propertyType: String? = null,
    @SerializedName("suggest")
    var suggest: String? = null,
    @SerializedName("suggestClear")
    var suggestClear: String? = null,
    @SerializedName("suggestType")
    var suggestType: String? = null,
    @SerializedName("transactionType")
    private var transactionType: String? = null,
    @SerializedName("hasChildren")
    var hasChildren: Boolean? = null
) {
    companion object
}
