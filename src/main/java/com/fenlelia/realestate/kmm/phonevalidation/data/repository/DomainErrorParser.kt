/*
 * Turns a bad-request API error into a domain value of type T.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.repository

import com.fenlelia.realestate.kmm.phonevalidation.data.model.error.ApiError

fun interface DomainErrorParser<T> {
    fun parseDomainError(error: ApiError.BadRequestError): T
}
