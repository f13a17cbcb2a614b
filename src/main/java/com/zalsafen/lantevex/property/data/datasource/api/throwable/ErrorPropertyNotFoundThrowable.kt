/*
 * Runtime exception for a property that cannot be found, with a default message.
 */
package com.zalsafen.lantevex.property.data.datasource.api.throwable

class ErrorPropertyNotFoundThrowable(
    message: String = "Property not Found",
    cause: Throwable? = null
) :
    RuntimeException(
        message,
        cause
    )
