/*
 * Holds the error body a backend returns, with Gson filling each field by its serialized name;
 * ApiError's factory builds typed failures from it, and ApiThrowable adds its text to exception
 * messages.
 */
package com.fenlelia.realestate.network.api.model

import com.google.gson.annotations.SerializedName

data class ErrorApiModel(
        @SerializedName("backend")
        val backend: String,

        @SerializedName("errors")
        val errors: List<String>?,

        @SerializedName("reason")
        val reason: String,

        @SerializedName("statusCode")
        val statusCode: Int,

        @SerializedName("errorMessages")
        val errorMessages: List<ErrorMessageDto>?,

        @SerializedName("data")
        val data: Map<String, String>?
) {
    companion object {
        /**
         * Builds a placeholder with empty strings, empty collections and status code zero, for
         * failures that have no response body.
         */
        @Deprecated("")
        fun any(): ErrorApiModel = ErrorApiModel("", emptyList(), "", 0, emptyList(), emptyMap())
    }

    /**
     * Null lists and a null map print as null, while empty ones print as [] or {}.
     */
    override fun toString(): String = "ErrorApiModel(" +
            "backend='$backend', " +
            "errors=${errors?.joinToString(prefix = "[", postfix = "]") { "'$it'" }}, " +
            "reason='$reason', " +
            "statusCode='$statusCode', " +
            "errorMessages=${errorMessages?.joinToString(prefix = "[", postfix = "]") { "'$it'" }}, " +
            "data=${data?.entries?.joinToString(prefix = "{", postfix = "}") { "'${it.key}' -> '${it.value}'" }}" +
            ")"
}
