/*
 * Message-less runtime exception all three account mappers return for bad-gateway errors.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class BadGatewayErrorThrowable : RuntimeException()
