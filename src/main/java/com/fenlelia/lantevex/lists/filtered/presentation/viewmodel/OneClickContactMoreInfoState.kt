/*
 * Holds, as one immutable value, a visibility flag, a new-contact flag and the contact bar,
 * logged-user and sent-confirmation models for the one-click contact more-info view.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.viewmodel

import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

/**
 * Equality covers all five fields, so any change means a new instance, for example through copy.
 */
data class OneClickContactMoreInfoState(
    val isVisible: Boolean,
    val isNewContact: Boolean,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
    val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel,
)
