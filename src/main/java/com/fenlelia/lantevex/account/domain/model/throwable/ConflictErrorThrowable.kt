/*
 * Message-less runtime exception the account mappers return for conflict errors they do not pass
 * through.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class ConflictErrorThrowable : RuntimeException()
