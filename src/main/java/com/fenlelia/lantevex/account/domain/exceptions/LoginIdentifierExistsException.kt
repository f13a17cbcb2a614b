/*
 * Unchecked exception that carries loginId and regToken, and an authToken that defaults to null.
 */
package com.fenlelia.lantevex.account.domain.exceptions

class LoginIdentifierExistsException(
    val loginId: String,
    val regToken: String,
    val authToken: String? = null
) : RuntimeException()
