/*
 * Immutable snapshot of upload and integration settings. Every list defaults to empty, both flags
 * default to false, and creationTime is 0 unless the mapper stamps it.
 */
package com.fenlelia.messaging.core.common.data.model

import com.fenlelia.messaging.core.integration.data.model.Integration

data class Configuration(
    val mimeTypesPictures: List<String> = ArrayList(),
    val mimeTypesDocuments: List<String> = ArrayList(),
    val extensions: List<String> = ArrayList(),
    val integrations: List<Integration> = ArrayList(),
    val creationTime: Long = 0,
    val isSupportImages: Boolean = false,
    val isSupportDocuments: Boolean = false,
)
