/*
 * An immutable email and password pair, compared and hashed by value.
 */
package com.fenlelia.lantevex.account.domain.model

data class AutoLoginCredentialsDomainModel(
    val email: String,
    val password: String
)
