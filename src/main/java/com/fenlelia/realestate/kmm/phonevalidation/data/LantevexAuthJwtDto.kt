/*
 * Serializable wrapper whose only field, token, keeps its own name when serialized.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data

import kotlinx.serialization.Serializable

@Serializable
data class LantevexAuthJwtDto(
    val token: String
)
