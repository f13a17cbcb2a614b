/*
 * Top-level response holding duplicate listings under "ads"; the list itself may be null.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

data class DuplicateAdsResponseDto(
    @SerializedName("ads")
    val ads: List<DuplicateAdDto>?
)
