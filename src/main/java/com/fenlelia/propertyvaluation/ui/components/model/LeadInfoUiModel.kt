/*
 * Gathers a lead's contact details, agency list and whether consent was accepted.
 */
package com.fenlelia.propertyvaluation.ui.components.model

data class LeadInfoUiModel(
    val name: String,
    val email: String,
    val phone: String,
    val agencies: List<AgencyUiModel>,
    val consentAccepted: Boolean
)
