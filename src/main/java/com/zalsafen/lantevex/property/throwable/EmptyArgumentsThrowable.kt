/*
 * A bare Throwable subtype with no message or cause, recognized only by its type.
 */
package com.zalsafen.lantevex.property.throwable

class EmptyArgumentsThrowable : Throwable()
