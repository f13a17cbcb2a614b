package com.fenlelia.lantevex.contact.domain.exceptions

/**
 * Email format exception
 *
 */
class EmailFormatException : ContactFormValidationException()
