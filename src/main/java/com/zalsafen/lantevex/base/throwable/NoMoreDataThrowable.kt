/*
 * Unchecked exception with no message or cause; only its type carries meaning.
 */
package com.zalsafen.lantevex.base.throwable

class NoMoreDataThrowable : RuntimeException()
