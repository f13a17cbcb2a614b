/*
 * Holds what one contact carries: the property, the user, the counter offer, the type, an optional
 * reason, the comments and several ids.
 */
package com.fenlelia.lantevex.contact.domain.model

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Contact domain model
 *
 */
data class ContactDomainModel(
    val property: PropertyKeyDomainModel,
    val user: UserContactDomainModel,
    val counterOffer: Double,
    val type: InformationType,
    val reason: ContactReason?,
    val comments: ContactCommentsDomainModel,
    val recommendationId: String,
    val createAlert: Boolean,
    val promotionId: String,
    val clientId: String
) {
    companion object {
        /**
         * Builds a contact with empty strings, a counter offer of 0.0, a null reason, type
         * UNDEFINED and createAlert false.
         */
        @Deprecated("")
        fun any() = ContactDomainModel(
            PropertyKeyDomainModel.any(),
            UserContactDomainModel.any(),
            0.0,
            InformationType.UNDEFINED,
            null,
            ContactCommentsDomainModel.Default(""),
            "",
            false,
            "",
            ""
        )
    }
}
