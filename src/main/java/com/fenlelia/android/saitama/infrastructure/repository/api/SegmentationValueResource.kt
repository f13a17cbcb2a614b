/*
 * Sealed segmentation value type, decoded through SegmentationValueSerializer.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable(with = SegmentationValueSerializer::class)
sealed interface SegmentationValueResource {
    companion object {
        const val STRING_TYPE = "string"
        const val LIST_TYPE = "list"
    }
}
