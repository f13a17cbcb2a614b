/*
 * Bundles a nullable favorite id, an office-hour flag, agency details and duplicate ads into one
 * value.
 */
package com.fenlelia.lantevex.contact.domain.model

data class OneClickContactSentDomainModel(
    val favoriteId: String?,
    val isOfficeHour: Boolean,
    val oneClickAgencyExtraInfoDomainModel: OneClickAgencyExtraInfoDomainModel,
    val duplicateAds: List<DuplicateAdDomainModel>
)
