/*
 * Unchecked exception without message or cause; handlers distinguish it by class only.
 */
package com.zalsafen.lantevex.account.data.datasource.throwable

class ForbiddenAccessThrowable : RuntimeException()
