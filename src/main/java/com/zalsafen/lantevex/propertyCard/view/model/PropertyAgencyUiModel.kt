/*
 * Agency details: the name and logo are private, the logo is optional, and only brandInfo is
 * exposed.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class PropertyAgencyUiModel(
    private val name: String,
    private val logo: String?,
    val brandInfo: AgencyBrandInfoUiModel?
)
