/*
 * Gson target for a single deletable flag read from the response JSON.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class IsFavoriteDeletableDto(
    @SerializedName("deletable")
    val deletable: Boolean
)
