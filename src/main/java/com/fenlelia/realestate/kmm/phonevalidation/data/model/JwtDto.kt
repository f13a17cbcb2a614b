/*
 * Serializable token record whose snake_case keys auth_token and expires_in map to camelCase
 * properties, expiry kept as text.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwtDto(
    val id : Long,
    @SerialName("auth_token")
    val authToken : String,
    @SerialName("expires_in")
    val expiresIn : String
)
