/*
 * Gson-mapped MIME type with its file extensions; both fields default to null when absent.
 */
package com.fenlelia.messaging.core.common.data.repositories.model.api

import com.google.gson.annotations.SerializedName

class MimeTypeApiResult(
    @SerializedName("mimeType")
    val mimeType: String? = null,

    @SerializedName("extensions")
    val extensions: List<String>? = null
)
