/*
 * Carries an agency's bar and text colours as strings that may be null. The logo stays private,
 * yet it still takes part in equality and copy.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class AgencyBrandInfoUiModel(
    val barColor: String?,
    val textColor: String?,
    private val logo: String?
)
