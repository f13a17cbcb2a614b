/*
 * Pairs an email and a password as one immutable value.
 */
package com.fenlelia.lantevex.contact.domain.model

data class ResetPasswordAfterContactDomainModel(
    val email: String,
    val password: String
)
