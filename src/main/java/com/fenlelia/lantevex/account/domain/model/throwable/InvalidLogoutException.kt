/*
 * Runtime exception for a failed logout, with a fixed message and no cause.
 */
package com.fenlelia.lantevex.account.domain.model.throwable

class InvalidLogoutException : RuntimeException("Invalid logout provided by server side.")
