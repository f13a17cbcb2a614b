/*
 * Holds one ad's id, product and optional reserved minimum height, which is null when the JSON
 * omits it.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
data class SaitamaAdResource(
    val id: String,
    val product: SaitamaAdProductResource,
    val reservedMinHeight: Int? = null,
)
