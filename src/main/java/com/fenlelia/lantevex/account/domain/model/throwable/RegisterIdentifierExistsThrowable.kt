/*
 * Message-less exception the registration mapping returns for a bad request with reason
 * EMAIL_ALREADY_EXISTS.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class RegisterIdentifierExistsThrowable : RuntimeException()
