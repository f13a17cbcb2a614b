package com.fenlelia.lantevex.contact.domain.model

/**
 * The contact form's user data, guest or logged; comments are the form's plain text.
 */
sealed class ContactUserFormDomainModel(
    open val name: String,
    open val email: String,
    open val phone: String,
    open val comments: String,
)
