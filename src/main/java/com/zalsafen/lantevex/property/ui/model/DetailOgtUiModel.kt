/*
 * Wraps a contact presentation model as one DetailItemViewModel entry.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel

data class DetailOgtUiModel(val contactPresentationModel: ContactPresentationModel) :
    DetailItemViewModel()
