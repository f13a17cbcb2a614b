/*
 * Sealed size type, decoded by SizeResourceSerializer.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable(with = SizeResourceSerializer::class)
sealed interface SizeResource {
    /**
     * Type names that tell dimensional sizes from named sizes.
     */
    companion object {
        const val DIMENSIONAL = "dimensional"
        const val NAMED = "named"
    }
}
