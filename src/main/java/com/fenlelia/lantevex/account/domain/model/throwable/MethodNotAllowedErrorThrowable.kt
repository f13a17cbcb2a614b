/*
 * Message-less runtime exception all three account mappers return for method-not-allowed errors.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class MethodNotAllowedErrorThrowable : RuntimeException()
