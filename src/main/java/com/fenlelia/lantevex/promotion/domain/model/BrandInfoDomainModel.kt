/*
 * Immutable branding value made of two colours and a logo, all held as strings.
 */
package com.fenlelia.lantevex.promotion.domain.model

/**
 * Colour strings are stored as given, with no format check.
 */
data class BrandInfoDomainModel(
    val barColor: String,
    val textColor: String,
    val logo: String
)
