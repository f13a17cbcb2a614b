/*
 * Gson paging model; property page is written to JSON as number.
 */
package com.fenlelia.lantevex.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class FilterPage(
    @SerializedName("number")
    val page: Int,

    @SerializedName("size")
    val size: Int
)
