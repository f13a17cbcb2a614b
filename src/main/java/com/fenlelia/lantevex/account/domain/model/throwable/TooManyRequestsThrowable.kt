/*
 * Message-less runtime exception all three account mappers return for too-many-requests errors.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class TooManyRequestsThrowable : RuntimeException()
