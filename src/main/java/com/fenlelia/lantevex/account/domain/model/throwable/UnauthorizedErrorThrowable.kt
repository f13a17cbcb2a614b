/*
 * Message-less runtime exception all three account mappers return for unauthorized errors.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class UnauthorizedErrorThrowable : RuntimeException()
