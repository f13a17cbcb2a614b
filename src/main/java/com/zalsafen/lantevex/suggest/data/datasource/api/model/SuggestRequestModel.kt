/*
 * Holds the fields of a suggestion query and flattens them into the string map that the API client
 * sends as query parameters.
 */
package com.zalsafen.lantevex.suggest.data.datasource.api.model

import com.zalsafen.lantevex.base.utils.extensions.putNotNull

data class SuggestRequestModel(
    val text: String,
    private val suggestTypes: List<SuggestTypesDto>?,
    private val useLevel3and6: Boolean?
) {
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map.putNotNull("text" to text)
        // Types are joined by enum name, so [LOCATION, POI] becomes "LOCATION,POI".
        map.putNotNull("suggestTypes" to suggestTypes?.joinToString(","))
        map.putNotNull("useLevel3and6" to useLevel3and6?.toString())
        return map
    }

    companion object
}
