/*
 * Pairs the gallery's media UI model with contact data; here the contact bar model itself is
 * nullable, with no separate show flag.
 */
package com.zalsafen.lantevex.image.gallery.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

data class MediaGalleryPresentationModel(
    val uiModel: MediaGalleryUiModel,
    val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel?,
    val contactBarPresentationModel: ContactBarPresentationModel?,
)
