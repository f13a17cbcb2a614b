/*
 * Unchecked exception that both suspend use cases throw for every failure.
 */
package com.zalsafen.lantevex.phoneValidation.data.throwable

class UserNoPhoneThrowable : RuntimeException()
