/*
 * Message-less runtime exception all three account mappers return for not-found errors.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class NotFoundErrorThrowable : RuntimeException()
