/*
 * Unchecked exception without data of its own; catch sites identify it by type.
 */
package com.zalsafen.lantevex.account.data.datasource.throwable

class NotFoundErrorThrowable : RuntimeException()
