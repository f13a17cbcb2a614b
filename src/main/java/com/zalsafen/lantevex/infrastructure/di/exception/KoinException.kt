/*
 * Unchecked exception that carries only a message and no wrapped cause.
 */
package com.zalsafen.lantevex.infrastructure.di.exception

class KoinException(message: String): RuntimeException(message)
