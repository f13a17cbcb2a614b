/*
 * Gson request body that sends the free-text search prompt under the key prompt.
 */
package com.fenlelia.lantevex.search.ai.data.model

import com.google.gson.annotations.SerializedName

data class SearchAIRequestModel(
    @SerializedName("prompt")
    var prompt: String? = null,
)
