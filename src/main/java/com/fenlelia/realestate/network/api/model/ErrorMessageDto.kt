/*
 * Holds one code and message pair from the errorMessages list of ErrorApiModel, filled by Gson.
 */
package com.fenlelia.realestate.network.api.model

import com.google.gson.annotations.SerializedName

data class ErrorMessageDto(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
) {
    override fun toString(): String = "ErrorMessageDto(code=$code, message=$message)"
}
