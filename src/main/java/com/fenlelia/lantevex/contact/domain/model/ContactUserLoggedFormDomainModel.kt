/*
 * Logged form with the guest form's four strings plus userId, which is not passed to the base
 * constructor.
 */
package com.fenlelia.lantevex.contact.domain.model

data class ContactUserLoggedFormDomainModel(
    override val name: String,
    override val email: String,
    override val phone: String,
    override val comments: String,
    val userId: String,
) : ContactUserFormDomainModel(name, email, phone, comments)
