/*
 * Agency details shown as a property list entry, with its address split into highlighted and extra
 * parts and a nested contact bar. The private fields still count in equals, hashCode and copy. The
 * empty companion object lets extensions hang off the class name.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class AgencyInfoPresentationModel(
    val addressHighlighted: String,
    val addressExtra: String,
    private val ulrPromoter: String,
    private val contactPerson: String,
    val urlLogo: String,
    private val text: String,
    val contactBar: AgencyContactBarViewModel,
    val hasQualitySeal: Boolean,
    val name: String,
) : PropertyEntryViewModel {
    companion object
}
