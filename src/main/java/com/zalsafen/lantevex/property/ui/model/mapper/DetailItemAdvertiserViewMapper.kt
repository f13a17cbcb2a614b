/*
 * Builds the advertiser view model from the property detail domain model. It copies most fields
 * straight across and turns the agency reference into a display label.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemAdvertiserViewModel

class DetailItemAdvertiserViewMapper(private val stringProvider: StringProvider) {

    fun map(propertyDetailDomainModel: PropertyDetailDomainModel): DetailItemAdvertiserViewModel {
        return DetailItemAdvertiserViewModel(
            propertyDetailDomainModel.clientId,
            propertyDetailDomainModel.agencyName,
            propertyDetailDomainModel.agencyReference.takeIf { it.isNotBlank() }
                ?.let {
                    // A non-blank reference becomes the localized label, a space, then the
                    // reference, so A12 gives the label followed by " A12". A blank or
                    // whitespace-only reference yields an empty string, which the view holder then
                    // hides.
                    stringProvider.getString(R.string.detail_advertiser_reference_label) +
                        " " + propertyDetailDomainModel.agencyReference
                } ?: "",
            propertyDetailDomainModel.touristOfficeCode,
            propertyDetailDomainModel.isAndalucia(),
            propertyDetailDomainModel.agencyLogo,
            propertyDetailDomainModel.clientType,
            propertyDetailDomainModel.isMicrositeEnabled
        )
    }

}
