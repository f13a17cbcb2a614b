/*
 * Unchecked exception that holds the numeric HTTP status of a server-side failure.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.error

class ServerError(
    val statusCode: Int,
    cause: Throwable,
) : RuntimeException(cause)
