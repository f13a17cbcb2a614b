/*
 * Holds one agency's identity and display fields as an immutable value.
 */
package com.fenlelia.lantevex.promotion.domain.model

/**
 * brandInfo is nullable, so callers must handle agencies without branding.
 */
data class AgencyDomainModel(
    val id: String,
    val publisherId: String,
    val logo: String,
    val name: String,
    val alias: String,
    val type: String,
    val brandInfo: BrandInfoDomainModel?
)
