/*
 * Serializable ad provider settings that hold a required targeting map.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * Each targeting value is decoded through SegmentationValueSerializer.
 */
@Serializable
data class GoogleAdManagerProviderV1(
    val targeting: Map<String, @Serializable(SegmentationValueSerializer::class) SegmentationValueResource>,
) : ProviderResource
