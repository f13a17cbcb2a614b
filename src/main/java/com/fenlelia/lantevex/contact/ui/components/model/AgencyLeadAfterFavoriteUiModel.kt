/*
 * Pairs one property photo URL with a nested agency header model.
 */
package com.fenlelia.lantevex.contact.ui.components.model

data class AgencyLeadAfterFavoriteUiModel(
    val propertyPhotoUrl: String,
    val agencyHeader: AgencyHeaderUiModel
)
