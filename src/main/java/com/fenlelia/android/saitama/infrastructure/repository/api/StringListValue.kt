/*
 * Segmentation value carrying a list of strings, encoded under a "value" key.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
internal data class StringListValue(val value: List<String>) : SegmentationValueResource
