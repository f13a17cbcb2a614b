/*
 * An immutable value pairing a password with a token, with data-class equality.
 */
package com.fenlelia.lantevex.account.domain.model

data class ChangePasswordDomainModel(val password: String, val token: String)
