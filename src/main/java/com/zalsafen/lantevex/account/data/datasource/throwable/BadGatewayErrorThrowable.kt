/*
 * Unchecked exception with no message or cause; callers identify it only by type.
 */
package com.zalsafen.lantevex.account.data.datasource.throwable

class BadGatewayErrorThrowable : RuntimeException()
