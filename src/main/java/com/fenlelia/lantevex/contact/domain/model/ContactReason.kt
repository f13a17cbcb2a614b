/*
 * Lists the reasons a contact can carry, and ContactDomainModel holds one or none.
 */
package com.fenlelia.lantevex.contact.domain.model

/**
 * Contact reason
 *
 */
enum class ContactReason {
    ArrangeVisit,
    RequestExactAddress,
    RequestMorePhotos,
    RequestMoreInfo,
    Others,
    OnlineGuidedTour;
}
