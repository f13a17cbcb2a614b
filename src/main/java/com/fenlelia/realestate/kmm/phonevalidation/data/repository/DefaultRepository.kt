/*
 * Implements Repository by sending both calls to the ApiClient inside safeRequest and turning a
 * null response into an empty string. safeRequest catches only ApiError.BadRequestError and hands
 * it to the domain error parser, whose result is thrown in its place. Any other exception from the
 * client passes through untouched.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.repository

import com.fenlelia.realestate.kmm.phonevalidation.ApiClient
import com.fenlelia.realestate.kmm.phonevalidation.data.model.PhoneValidationType
import com.fenlelia.realestate.kmm.phonevalidation.data.model.error.ApiError
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError

class DefaultRepository(
    private val apiClient: ApiClient,
    domainErrorParser: DomainErrorParser<out PhoneValidationError>
) : Repository {

    /**
     * The parser only produces values, so reading its result as plain PhoneValidationError is
     * sound, and the cast lets that result be thrown.
     */
    @Suppress("UNCHECKED_CAST")
    private val domainErrorParser = domainErrorParser as DomainErrorParser<PhoneValidationError>

    // Maps bad-request API errors to domain errors; unknown ones are rethrown unchanged.
    private suspend fun <T> safeRequest(block: suspend () -> T): T {
        try {
            return block()
        } catch (e: ApiError.BadRequestError) {
            try {
                // Any exception the parser raises other than IllegalArgumentException escapes in
                // place of both errors.
                throw domainErrorParser.parseDomainError(e)
            } catch (idEx: IllegalArgumentException) {
                throw e
            }
        }
    }

    override suspend fun requestValidationCode(
        userId: String,
        phoneNumber: String,
        validationType: PhoneValidationType
    ): String {
        // An empty string, not null, reaches callers when the client returns null.
        return safeRequest {
            apiClient.requestValidationCode(
                userId,
                phoneNumber,
                validationType
            ).orEmpty()
        }
    }

    override suspend fun validatePhoneNumber(
        userId: String,
        phoneNumber: String,
        code: String
    ): String {
        return safeRequest {
            apiClient.validatePhoneNumber(
                userId,
                phoneNumber,
                code
            ).orEmpty()
        }
    }
}
