/*
 * Gson model that reads one boolean from the JSON field named exists.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UserExistsDto(
    @SerializedName("exists") val exists: Boolean
)
