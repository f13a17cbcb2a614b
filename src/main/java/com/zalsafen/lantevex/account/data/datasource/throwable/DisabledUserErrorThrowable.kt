/*
 * An unchecked exception with no message, cause or extra fields.
 */
package com.zalsafen.lantevex.account.data.datasource.throwable

class DisabledUserErrorThrowable : RuntimeException()
