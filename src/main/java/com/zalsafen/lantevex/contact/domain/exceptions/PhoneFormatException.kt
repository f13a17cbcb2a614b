/*
 * Validation error subclass of the sealed hierarchy, without message or cause.
 */
package com.zalsafen.lantevex.contact.domain.exceptions

class PhoneFormatException : ContactFormValidationException()
