/*
 * Message-less exception the login mapping returns for a bad request with reason
 * EMAIL_NOT_PROVIDED.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class EmailNotProvidedThrowable : RuntimeException()
