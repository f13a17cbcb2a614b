/*
 * Maps one suggestion entry from JSON through Gson, with each property bound by @SerializedName to
 * a key of the same name. Its type string lines up with the codes that SuggestionType.from
 * resolves.
 */
package com.fenlelia.lantevex.suggest.data.model

import com.google.gson.annotations.SerializedName

/**
 * combinedLocationIds stays one raw string, and the numeric level, category and type ids stay
 * plain Ints with no mapping here.
 */
data class SuggestionDto(
    @SerializedName("baseText") val baseText: String,
    @SerializedName("childrenLevelId") val childrenLevelId: Int,
    @SerializedName("combinedLocationIds") val combinedLocationIds: String,
    @SerializedName("coordinates") val coordinates: Coordinates,
    @SerializedName("groupCategory") val groupCategory: Int,
    @SerializedName("hasChildren") val hasChildren: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("isPoi") val isPoi: Boolean,
    @SerializedName("localizationLevel5") val localizationLevel5: String,
    @SerializedName("poiCategory") val poiCategory: Int,
    @SerializedName("suggestTypeId") val suggestTypeId: Int,
    @SerializedName("text") val text: String,
    @SerializedName("type") val type: String,
)
