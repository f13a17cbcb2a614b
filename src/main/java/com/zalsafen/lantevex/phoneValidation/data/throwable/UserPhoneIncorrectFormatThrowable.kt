/*
 * Plain RuntimeException subclass, told apart from the others only by type.
 */
package com.zalsafen.lantevex.phoneValidation.data.throwable

class UserPhoneIncorrectFormatThrowable : RuntimeException()
