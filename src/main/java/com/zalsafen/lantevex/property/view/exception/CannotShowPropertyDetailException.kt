/*
 * Unchecked exception; takes cause before message, both defaulting to null.
 */
package com.zalsafen.lantevex.property.view.exception

class CannotShowPropertyDetailException(
    cause: Throwable? = null,
    message: String? = null
) : RuntimeException(message, cause)
