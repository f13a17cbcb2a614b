/*
 * Groups the display texts for a search screen with address and cadastral tabs, for valuation and
 * agency selling.
 */
package com.fenlelia.propertyvaluation.ui.components.model

/**
 * Being a data class, equality and copy cover all twelve text fields.
 */
data class SearchFieldUiModel(
    val valuationSearchTitle: String,
    val sellWithAgencySearchTitle: String,
    val valuationSearchDescription: String,
    val sellWithAgencySearchDescription: String,
    val tabAddressText: String,
    val tabCadastralText: String,
    val getValuationButtonText: String,
    val sellWithAgencyButtonText: String,
    val cadastralErrorText: String,
    val addressErrorText: String,
    val searchHintText: String,
    val cadastralHintText: String
)
