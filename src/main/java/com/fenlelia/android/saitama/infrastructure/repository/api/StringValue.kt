/*
 * Segmentation value carrying one string, encoded under a "value" key.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
internal data class StringValue(val value: String) : SegmentationValueResource
