package com.fenlelia.lantevex.contact.data.throwable

/**
 * Email not saved throwable
 *
 */
class EmailNotSavedThrowable : RuntimeException()
