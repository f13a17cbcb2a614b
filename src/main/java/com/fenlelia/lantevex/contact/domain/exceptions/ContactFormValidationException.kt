package com.fenlelia.lantevex.contact.domain.exceptions

/**
 * Contact form validation exception
 *
 */
abstract class ContactFormValidationException : Exception()
