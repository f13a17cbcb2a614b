package com.fenlelia.lantevex.contact.domain.exceptions

/**
 * Phone format exception
 *
 */
class PhoneFormatException : ContactFormValidationException()
