/*
 * Holds an error response body as Gson maps it through the SerializedName keys. Backend and
 * statusCode are private, so outside code sees them only through toString.
 */
package com.zalsafen.lantevex.base.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class ErrorApiModel(
    @SerializedName("backend") private val backend: String,
    @SerializedName("errors") val errors: List<String>?,
    @SerializedName("reason") val reason: String,
    @SerializedName("statusCode") private val statusCode: Int,
    @SerializedName("errorMessages") val errorMessages: List<ErrorMessageDto>?,
    @SerializedName("data") val data: Map<String, String>?,
) {

    companion object {
        /**
         * Placeholder instance with blank strings, a zero status and empty collections.
         */
        fun any() = ErrorApiModel(
            backend = "",
            errors = emptyList(),
            reason = "",
            statusCode = 0,
            errorMessages = emptyList(),
            data = emptyMap(),
        )
    }

    /**
     * Quotes every value, so errors [a, b] and data {k=v} print as errors=['a', 'b'] and data={'k'
     * -> 'v'}. A null list or map prints as null.
     */
    override fun toString(): String {
        return "ErrorApiModel(" +
                "backend='$backend', " +
                "errors=${errors?.joinToString(prefix = "[", postfix = "]") { "'$it'" }}, " +
                "reason='$reason', " +
                "statusCode='$statusCode', " +
                "errorMessages=${errorMessages?.joinToString(prefix = "[", postfix = "]") { "'$it'" }}, " +
                "data=${data?.map { "'${it.key}' -> '${it.value}'" }?.joinToString(prefix = "{", postfix = "}")}" +
                ")"
    }
}
