/*
 * Detail item that wraps one contact presentation model and nothing else.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel

data class DetailOgtViewModel(
    val contactPresentationModel: ContactPresentationModel
) : DetailItemViewModel()
