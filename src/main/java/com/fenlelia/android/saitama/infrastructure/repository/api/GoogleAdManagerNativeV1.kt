/*
 * Serializable native ad product naming an ad unit and the renderer that displays it.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Missing providerId or targeting decode to null, while adUnit and renderer are required.
 */
@Serializable
data class GoogleAdManagerNativeV1(
    val providerId: String? = null,
    val adUnit: String,
    val renderer: NativeRendererResource,
    val targeting: Map<String, JsonElement>? = null,
) : ProductResource
