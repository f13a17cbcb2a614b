/*
 * Builds the content of the agency contact prompt shown after a favorite is added. It pairs a
 * contact bar, tracked under the after-favourite position, with a card showing the property's
 * first photo and the agency header taken from the same detail model.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.lantevex.contact.ui.components.model.AgencyHeaderUiModel
import com.fenlelia.lantevex.contact.ui.components.model.AgencyLeadAfterFavoriteUiModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailLeadAfterFavoritePresentationModel

class DetailLeadAfterFavoriteDomainUiMapper(
    private val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper,
) {
    fun map(
        propertyDetail: PropertyDetailDomainModel,
        contactTrackModel: ContactTrackModel,
    ): DetailLeadAfterFavoritePresentationModel {
        // copy leaves the caller's track model unchanged and only replaces position. Contact
        // events from this prompt are therefore reported under AFTER_FAVOURITE_MODAL while keeping
        // every other tracking value.
        val track = contactTrackModel.copy(
            position = ContactTrackPosition.AFTER_FAVOURITE_MODAL.toString()
        )
        val contactBarPresentationModel =
            propertyDetailContactBarDomainViewMapper.map(propertyDetail, track)
        // The photo is the first image in EXTRA_SMALL size, obtained through
        // getFirstImageUrlOrEmpty. The header shows the quality seal only when hasQualitySeal is
        // set.
        val agencyLeadAfterFavoriteUiModel = AgencyLeadAfterFavoriteUiModel(
            propertyPhotoUrl = propertyDetail.mediaList.getFirstImageUrlOrEmpty(MediaSize.EXTRA_SMALL),
            agencyHeader = AgencyHeaderUiModel(
                showQualitySealLogo = propertyDetail.hasQualitySeal,
                agencyLogoUrl = propertyDetail.agencyLogo,
                agencyName = propertyDetail.agencyName,
                refNumber = propertyDetail.agencyReference,
            )
        )
        return DetailLeadAfterFavoritePresentationModel(
            contactBar = contactBarPresentationModel,
            uiModel = agencyLeadAfterFavoriteUiModel
        )
    }
}
