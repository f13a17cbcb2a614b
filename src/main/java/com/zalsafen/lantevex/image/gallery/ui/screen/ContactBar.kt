/*
 * Represents a contact bar as either hidden or shown along with the presentation model it renders.
 */
package com.zalsafen.lantevex.image.gallery.ui.screen

import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel

sealed class ContactBar {

    data object Hidden : ContactBar()

    data class Show(
        val contactBar: ContactBarPresentationModel
    ) : ContactBar()
}
