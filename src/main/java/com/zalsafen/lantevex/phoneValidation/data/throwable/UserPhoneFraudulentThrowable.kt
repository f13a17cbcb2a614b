/*
 * Plain RuntimeException subclass with no message, cause or extra fields.
 */
package com.zalsafen.lantevex.phoneValidation.data.throwable

class UserPhoneFraudulentThrowable : RuntimeException()
