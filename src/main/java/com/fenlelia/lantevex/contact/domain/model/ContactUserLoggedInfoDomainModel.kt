/*
 * Logged variant of the info model that adds userId; equality and copy cover all five properties,
 * including the overridden base ones.
 */
package com.fenlelia.lantevex.contact.domain.model

data class ContactUserLoggedInfoDomainModel(
    override val name: String,
    override val email: String,
    override val phone: String,
    override val comments: ContactCommentsDomainModel,
    val userId: String,
) : ContactUserInfoDomainModel(
    name,
    email,
    phone,
    comments,
)
