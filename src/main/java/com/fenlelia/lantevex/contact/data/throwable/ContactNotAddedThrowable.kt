package com.fenlelia.lantevex.contact.data.throwable

/**
 * Contact not added throwable
 *
 */
class ContactNotAddedThrowable : RuntimeException()
