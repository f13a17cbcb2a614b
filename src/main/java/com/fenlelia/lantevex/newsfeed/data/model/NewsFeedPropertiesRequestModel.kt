/*
 * Gson request body wrapping a list of search models under the key searches.
 */
package com.fenlelia.lantevex.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class NewsFeedPropertiesRequestModel(
    @SerializedName("searches")
    val searches: List<NewsFeedSearchRequestModel>
)
