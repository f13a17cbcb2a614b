/*
 * Immutable state for the fullscreen gallery: image URLs, the index to open at, and contact-bar
 * data, which a flag shows or hides.
 */
package com.zalsafen.lantevex.image.gallery.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

data class FullscreenGalleryPresentationModel(
    val showContactBar: Boolean,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel?,
    val images: List<String>,
    val initialIndex: Int,
)
