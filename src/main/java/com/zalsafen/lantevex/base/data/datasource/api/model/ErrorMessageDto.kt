/*
 * Carries one error code and message from a JSON error body, which Gson fills despite the private
 * setter and field. Equality and hashing use both values.
 */
package com.zalsafen.lantevex.base.data.datasource.api.model

import com.google.gson.annotations.SerializedName

class ErrorMessageDto {

    @SerializedName("code")
    var code: Int = 0
        private set

    @SerializedName("message")
    private var message: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorMessageDto) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    /**
     * For example, code 2 with a null message hashes to 62.
     */
    override fun hashCode(): Int = 31 * code + (message?.hashCode() ?: 0)

    override fun toString(): String = "ErrorMessageDto(code=$code, message=$message)"
}
