/*
 * Message-less runtime exception all three account mappers return for ApiError.UnknownError.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class UnknownErrorThrowable : RuntimeException()
