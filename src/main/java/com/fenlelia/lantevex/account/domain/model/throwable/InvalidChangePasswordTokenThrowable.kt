/*
 * Message-less exception the password-change mapping returns for INVALID_TOKEN bad requests and
 * BAD_CREDENTIALS forbidden errors.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class InvalidChangePasswordTokenThrowable : RuntimeException()
