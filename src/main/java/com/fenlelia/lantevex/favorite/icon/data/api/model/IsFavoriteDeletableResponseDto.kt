/*
 * Gson response saying whether a favorite may be deleted.
 */
package com.fenlelia.lantevex.favorite.icon.data.api.model

import com.google.gson.annotations.SerializedName

data class IsFavoriteDeletableResponseDto(
    @SerializedName("deletable")
    val deletable: Boolean
)
