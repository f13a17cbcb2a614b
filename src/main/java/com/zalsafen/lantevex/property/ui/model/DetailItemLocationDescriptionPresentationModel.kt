/*
 * Carries a location entry's title, description text, coordinate, contact bar, point-of-interest
 * setting, location string and new-construction details.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

/**
 * Only title, locationDescription and promotionName may be null; the rest must always be supplied.
 */
data class DetailItemLocationDescriptionPresentationModel(
    val title: String?,
    val locationDescription: String?,
    val coordinate: CoordinateViewModel,
    val contactBar: ContactBarPresentationModel,
    val showPoi: ShowPoi,
    val location: String,
    val isNewConstruction: Boolean,
    val promotionName: String?
) : DetailItemViewModel()
