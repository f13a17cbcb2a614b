/*
 * Immutable pair of an ad id and a from string, compared by value.
 */
package com.fenlelia.lantevex.contact.domain.model

data class ContactRequestCallTrackingDomainModel(
    val realEstateAdId: String,
    val from: String,
)
