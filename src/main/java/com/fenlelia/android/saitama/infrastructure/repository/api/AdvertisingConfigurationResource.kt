/*
 * Holds one decoded advertising configuration: targeting fields plus its position and provider
 * lists, read through kotlinx.serialization.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing; each provider entry goes
 * through ProviderResourceSerializer.
 */
@Serializable
data class AdvertisingConfigurationResource(
    val id: String,
    val site: String,
    val device: String,
    val clientVersion: Int,
    val environment: String,
    val pageType: String,
    val section: String,
    val vertical: String,
    val layout: String,
    val positions: List<PositionResource>,
    val providers: List<@Serializable(with = ProviderResourceSerializer::class) ProviderResource>,
)
