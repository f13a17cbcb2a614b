/*
 * Carries what the screen after a one-click contact needs: UI model, property key, optional agency
 * phone and favorite id, duplicate ads and tracking data.
 */
package com.fenlelia.lantevex.contact.presentation.model

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contact.ui.components.model.OneClickContactUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Data class, so equality and copy cover all six fields.
 */
data class OneClickContactSentPresentationModel(
    val uiModel: OneClickContactUiModel,
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val agencyPhoneNumber: String?,
    val duplicateContacts: List<DuplicateAdUiModel>,
    val favoriteId: String?,
    val contactTrackModel: ContactTrackModel
)
