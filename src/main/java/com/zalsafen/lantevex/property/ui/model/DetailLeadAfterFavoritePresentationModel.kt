/*
 * Pairs a contact bar with an agency lead UI model; unlike the entries above, it does not extend
 * DetailItemViewModel.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.contact.ui.components.model.AgencyLeadAfterFavoriteUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

data class DetailLeadAfterFavoritePresentationModel(
    val contactBar: ContactBarPresentationModel,
    val uiModel: AgencyLeadAfterFavoriteUiModel
)
