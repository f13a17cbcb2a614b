package com.fenlelia.lantevex.contact.data.throwable

/**
 * Autologin throwable
 *
 */
class AutoLoginFailThrowable : RuntimeException()
