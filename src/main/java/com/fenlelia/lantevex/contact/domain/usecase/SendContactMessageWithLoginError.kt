/*
 * Wraps the Throwable caught by the login send flow as its Left value.
 */
package com.fenlelia.lantevex.contact.domain.usecase

class SendContactMessageWithLoginError(val error: Throwable)
