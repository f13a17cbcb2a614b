/*
 * A Throwable subclass that carries only a caller-supplied message.
 */
package com.zalsafen.lantevex.tracking

class WrongSdrn(message: String) : Throwable(message)
