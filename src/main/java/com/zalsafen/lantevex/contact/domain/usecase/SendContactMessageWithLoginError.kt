/*
 * Wraps the Throwable that made a message-with-login send fail.
 */
package com.zalsafen.lantevex.contact.domain.usecase

class SendContactMessageWithLoginError(val error: Throwable)
