/*
 * Response model; Gson fills exists from the JSON key "exist", not "exists".
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UserExistsDto(
    @SerializedName("exist")
    val exists: Boolean
)
