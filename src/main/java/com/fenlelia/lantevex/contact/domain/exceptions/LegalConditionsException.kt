package com.fenlelia.lantevex.contact.domain.exceptions

/**
 * Legal conditions exception
 *
 */
class LegalConditionsException : ContactFormValidationException()
