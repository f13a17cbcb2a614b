/*
 * Holds a path and a content type that Gson reads from the JSON fields of the same names.
 */
package com.fenlelia.messaging.core.attachment.data.dto

import com.google.gson.annotations.SerializedName

class AttachmentApiResult(
    @SerializedName("path")
    val path: String? = null,

    @SerializedName("contentType")
    val contentType: String? = null,
)
