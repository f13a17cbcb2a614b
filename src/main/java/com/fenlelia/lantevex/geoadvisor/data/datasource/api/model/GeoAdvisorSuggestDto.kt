/*
 * Holds one location suggestion as Gson reads it from JSON, with each property tied to its JSON
 * key by @SerializedName, so Kotlin property names can be renamed without changing parsing. Every
 * field, including the nested coordinates, has a nullable type, so a key missing from the payload
 * shows up as null and callers must handle that case.
 */
package com.fenlelia.lantevex.geoadvisor.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class GeoAdvisorSuggestDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("hasChildren")
    val hasChildren: Boolean?,
    @SerializedName("childrenLevelId")
    val childrenLevelId: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("groupCategory")
    val groupCategory: Int?,
    @SerializedName("suggestTypeId")
    val suggestTypeId: Int?,
    @SerializedName("localizationLevel5")
    val localizationLevel5: String?,
    @SerializedName("combinedLocationIds")
    val combinedLocationIds: String?,
    @SerializedName("coordinates")
    val coordinates: CoordinatesDto?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("baseText")
    val baseText: String?,
    @SerializedName("poiCategory")
    val poiCategory: Int?,
    @SerializedName("isPoi")
    val isPoi: Boolean?,
) {

    /**
     * Longitude is declared before latitude, and either one may be null while the other is set.
     */
    data class CoordinatesDto(
        @SerializedName("longitude")
        val longitude: Double?,
        @SerializedName("latitude")
        val latitude: Double?,
    )
}
