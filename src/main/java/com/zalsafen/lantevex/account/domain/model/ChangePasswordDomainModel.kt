/*
 * Pairs a password with a token for the repository's changePassword call.
 */
package com.zalsafen.lantevex.account.domain.model

data class ChangePasswordDomainModel(
    val password: String,
    val token: String,
)
