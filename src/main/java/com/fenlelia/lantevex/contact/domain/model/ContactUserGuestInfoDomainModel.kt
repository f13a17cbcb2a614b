/*
 * Guest variant of ContactUserInfoDomainModel that adds hasPreviousContacts; here comments is a
 * ContactCommentsDomainModel rather than the form's plain string.
 */
package com.fenlelia.lantevex.contact.domain.model

data class ContactUserGuestInfoDomainModel(
    override val name: String,
    override val email: String,
    override val phone: String,
    override val comments: ContactCommentsDomainModel,
    val hasPreviousContacts: Boolean,
) : ContactUserInfoDomainModel(
    name,
    email,
    phone,
    comments,
)
