/*
 * Guest contact form made of four plain strings, with comments as raw text, each overriding and
 * forwarded to ContactUserFormDomainModel.
 */
package com.fenlelia.lantevex.contact.domain.model

data class ContactUserGuestFormDomainModel(
    override val name: String,
    override val email: String,
    override val phone: String,
    override val comments: String,
) : ContactUserFormDomainModel(name, email, phone, comments)
