/*
 * Converts a ContactBarViewModel into a ContactViewModel for the given information type, passing
 * null as the second argument. It reuses contactTrack and its clientType, and maps ogtContent only
 * when present, otherwise leaving it null.
 */
package com.zalsafen.lantevex.contact.view.ui

import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.contact.view.model.ContactViewModel

fun ContactBarViewModel.toContactViewModel(informationType: InformationType): ContactViewModel {
    return ContactViewModel(
        informationType,
        null,
        contactTrack,
        ogtContent = this.ogtContent?.mapToContactViewModelOgtContent(),
        realStateContact = contactTrack.clientType,
    )
}

private fun ContactBarViewModel.OgtContent.mapToContactViewModelOgtContent() = 
    ContactViewModel.OgtContent(
        checkboxChecked = checkboxChecked,
    )
