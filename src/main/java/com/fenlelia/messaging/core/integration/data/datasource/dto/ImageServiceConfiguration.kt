/*
 * Gson-mapped pair of MIME-type lists, one read from the JSON key "images" and one from
 * "documents", each holding MimeTypeApiResult entries.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.MimeTypeApiResult
import com.google.gson.annotations.SerializedName

data class ImageServiceConfiguration(
    @SerializedName("images")
    val images: List<MimeTypeApiResult>,

    @SerializedName("documents")
    val documents: List<MimeTypeApiResult>
)
