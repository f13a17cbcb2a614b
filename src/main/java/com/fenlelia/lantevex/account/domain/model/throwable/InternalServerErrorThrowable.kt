/*
 * Message-less runtime exception all three account mappers return for internal server errors.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class InternalServerErrorThrowable : RuntimeException()
