/*
 * Message-less exception all three mappers return for bad requests whose reason they do not single
 * out.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class InvalidLoginOrPasswordThrowable : RuntimeException()
