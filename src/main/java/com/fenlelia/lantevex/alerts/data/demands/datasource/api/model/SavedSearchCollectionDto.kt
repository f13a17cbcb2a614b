/*
 * Wraps the JSON object whose items array Gson reads into SavedSearchDto entries.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SavedSearchCollectionDto(
    @SerializedName("items")
    val items: List<SavedSearchDto>
)
