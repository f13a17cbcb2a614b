/*
 * Unchecked exception that wraps the cause of a failed property detail load.
 */
package com.pelvoria.lantevex.v5.property.exception

class CannotShowPropertyDetailException(
    cause: Throwable? = null,
    message: String? = null
) : RuntimeException(message, cause)
