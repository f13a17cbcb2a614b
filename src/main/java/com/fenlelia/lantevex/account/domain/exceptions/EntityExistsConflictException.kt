/*
 * An unchecked exception whose email, provider and authToken fields are readable by the catcher.
 */
package com.fenlelia.lantevex.account.domain.exceptions

class EntityExistsConflictException(
    val email: String,
    val provider: String,
    val authToken: String
): RuntimeException()
