package com.zalsafen.lantevex.authentication.data.api.model

/**
 * The JWT that POST /v1/auth/users/{userUID}/tokens answers.
 */
data class AuthJwtDto(
    val token: String
)
