/*
 * Gson model pairing the location text that was typed with the suggestions returned for it.
 */
package com.fenlelia.lantevex.search.ai.data.model

import com.fenlelia.lantevex.suggest.data.model.SuggestionDto
import com.google.gson.annotations.SerializedName

data class LocationFilterDto(
    @SerializedName("input")
    val input: String,
    @SerializedName("results")
    val results: List<SuggestionDto>,
)
