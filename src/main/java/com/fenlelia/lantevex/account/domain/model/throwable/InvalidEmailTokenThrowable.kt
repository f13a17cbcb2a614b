/*
 * Message-less exception the registration mapping returns for a bad request with reason
 * INVALID_TOKEN.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class InvalidEmailTokenThrowable : RuntimeException()
