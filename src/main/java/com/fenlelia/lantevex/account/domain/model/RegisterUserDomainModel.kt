/*
 * Carries the name, mail and password given to register a new account.
 */
package com.fenlelia.lantevex.account.domain.model

data class RegisterUserDomainModel(
    val name: String,
    val mail: String,
    val password: String
)
