/*
 * Holds an agency's postal address; the coordinates may be null, but every text field is required.
 */
package com.zalsafen.lantevex.microsite.domain.model

data class AgencyAddressDomainModel(
    val coordinates: CoordinatesDomainModel?,
    val name: String,
    val number: String,
    val province: String,
    val town: String,
    val zipCode: String,
)
