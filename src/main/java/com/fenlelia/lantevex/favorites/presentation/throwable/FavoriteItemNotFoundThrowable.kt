/*
 * Unchecked exception for a missing favorite item, with optional cause.
 */
package com.fenlelia.lantevex.favorites.presentation.throwable

class FavoriteItemNotFoundThrowable(
    message: String = "Property not Found",
    cause: Throwable? = null
) : RuntimeException(message, cause)
