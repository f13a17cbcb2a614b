/*
 * Holds what an agency header shows: a seal-logo flag, logo URL, name and reference number.
 */
package com.fenlelia.lantevex.contact.ui.components.model

data class AgencyHeaderUiModel(
    val showQualitySealLogo: Boolean,
    val agencyLogoUrl: String,
    val agencyName: String,
    val refNumber: String
)
