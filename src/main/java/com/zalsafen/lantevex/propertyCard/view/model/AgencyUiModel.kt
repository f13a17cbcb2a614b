/*
 * Holds the agency details shown as one property card entry, including its contact bar and quality
 * seal flag; the promoter URL, contact person and text fields are private.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class AgencyUiModel(
    val addressHightlighted: String,
    val addressExtra: String,
    private val ulrPromoter: String,
    private val contactPerson: String,
    val urlLogo: String,
    private val text: String,
    val contactBar: AgencyContactBarViewModel,
    val hasQualitySeal: Boolean,
    val name: String
) : PropertyEntryViewModel {

    companion object
}
