/*
 * Sealed base of the guest and logged info models, so a when over them can be exhaustive.
 */
package com.fenlelia.lantevex.contact.domain.model

sealed class ContactUserInfoDomainModel
(
    open val name: String,
    open val email: String,
    open val phone: String,
    open val comments: ContactCommentsDomainModel,
)
