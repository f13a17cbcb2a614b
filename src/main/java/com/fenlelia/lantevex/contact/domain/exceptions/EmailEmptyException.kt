package com.fenlelia.lantevex.contact.domain.exceptions

/**
 * Email empty exception
 *
 */
class EmailEmptyException : ContactFormValidationException()
