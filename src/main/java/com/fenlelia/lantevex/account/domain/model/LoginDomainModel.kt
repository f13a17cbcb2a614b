/*
 * An immutable userName and password pair with value-based equality.
 */
package com.fenlelia.lantevex.account.domain.model

data class LoginDomainModel(
    val userName: String,
    val password: String
)
