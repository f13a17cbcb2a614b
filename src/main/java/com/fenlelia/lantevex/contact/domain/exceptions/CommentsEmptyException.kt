package com.fenlelia.lantevex.contact.domain.exceptions

/**
 * Comments empty exception
 *
 */
class CommentsEmptyException : ContactFormValidationException()
