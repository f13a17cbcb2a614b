/*
 * Holds the details of one promotion as a data class with read-only fields, grouping its listed
 * properties with one location and one agency.
 */
package com.fenlelia.lantevex.promotion.domain.model

data class PromotionDetailsDomainModel(
    val id: String,
    val name: String,
    val phone: String,
    val isFinalized: Boolean,
    val properties: List<PromotionProperty>,
    val location: LocationDomainModel,
    val agency: AgencyDomainModel,
)
