/*
 * Gson model wrapping a list of location rows; the Kotlin property levels maps to the JSON key
 * values, so code and JSON names differ.
 */
package com.fenlelia.lantevex.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class FilterLocations(
    @SerializedName("values")
    val levels: List<FilterLocationLevels>
) {

    /**
     * One row: a country followed by eight strings, level1 through level8, each mapped to a JSON
     * key of the same name.
     */
    data class FilterLocationLevels(
        @SerializedName("country")
        val country: String,

        @SerializedName("level1")
        val level1: String,

        @SerializedName("level2")
        val level2: String,

        @SerializedName("level3")
        val level3: String,

        @SerializedName("level4")
        val level4: String,

        @SerializedName("level5")
        val level5: String,

        @SerializedName("level6")
        val level6: String,

        @SerializedName("level7")
        val level7: String,

        @SerializedName("level8")
        val level8: String
    )
}
