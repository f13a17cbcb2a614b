/*
 * Message-less runtime exception the account mappers return for forbidden errors not singled out
 * by reason.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class ForbiddenAccessThrowable : RuntimeException()
