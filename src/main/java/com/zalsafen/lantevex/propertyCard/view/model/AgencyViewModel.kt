/*
 * Holds an agency's display data as a PropertyEntryViewModel; promoter URL, contact person and
 * text are private, so outside code cannot read them.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class AgencyViewModel(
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
