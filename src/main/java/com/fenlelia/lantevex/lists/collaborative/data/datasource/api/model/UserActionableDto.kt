/*
 * Gson model pairing a userId with its required list of action strings.
 */
package com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UserActionableDto(
    @SerializedName("actions") val actions: List<String>,
    @SerializedName("userId") val userId: String
)
