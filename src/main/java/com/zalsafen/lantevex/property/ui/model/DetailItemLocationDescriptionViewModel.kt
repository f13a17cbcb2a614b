/*
 * Immutable data for one location-description detail item. It holds coordinates, contact bar, POI
 * mode and location text. Title, description and promotion name may be null, while location may
 * not.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

data class DetailItemLocationDescriptionViewModel(
        val title: String?,
        val locationDescription: String?,
        val coordinate: CoordinateViewModel,
        val contactBar: ContactBarPresentationModel,
        val showPoi: ShowPoi,
        val location: String,
        val isNewConstruction: Boolean,
        val promotionName: String?
) : DetailItemViewModel()
