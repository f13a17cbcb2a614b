/*
 * Immutable agency details for a microsite entry: address, promoter and logo URLs, contact person,
 * text and contact bar data.
 */
package com.zalsafen.lantevex.microsite.view.model

import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

data class AgencyViewModel(
    val address: String,
    val ulrPromoter: String,
    val contactPerson: String,
    val urlLogo: String,
    val text: String,
    val contactBar: AgencyContactBarViewModel
) : PropertyEntryViewModel {
    companion object
}
