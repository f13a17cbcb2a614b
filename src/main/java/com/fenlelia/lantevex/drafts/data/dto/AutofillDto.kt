/*
 * Gson-read response body; only extras reaches callers, via the mapper.
 */
package com.fenlelia.lantevex.drafts.data.dto

import com.google.gson.annotations.SerializedName

data class AutofillDto(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("extras")
    val extras: List<String>,
)
