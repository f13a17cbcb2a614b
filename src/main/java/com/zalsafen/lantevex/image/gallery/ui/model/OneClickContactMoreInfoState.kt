/*
 * Carries one-click contact data: whether it is new, the contact bar, the logged-in user's info
 * and the sent model.
 */
package com.zalsafen.lantevex.image.gallery.ui.model

import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

/**
 * isVisible is private, so outside code cannot read it, but it still takes part in the generated
 * equals, hashCode and toString.
 */
data class OneClickContactMoreInfoState(
    private val isVisible: Boolean,
    val isNewContact: Boolean,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
    val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
)
