package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * Device data holding the optional [AmazonPublisherServices] information.
 */
@Serializable
internal data class Device(
    val aps: AmazonPublisherServices? = null
)
