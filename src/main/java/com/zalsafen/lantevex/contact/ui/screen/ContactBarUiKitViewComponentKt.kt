/*
 * Converts the contact bar's view model into the contact screen's model, carrying over the track
 * and the checkbox state; JvmName fixes the Java-facing class name.
 */
@file:JvmName("ContactBarUiKitViewComponentKt")

package com.zalsafen.lantevex.contact.ui.screen

import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.ui.model.ContactViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel

/**
 * The second constructor argument is always null, and a null ogtContent stays null.
 */
internal fun ContactBarViewModel.toContactViewModel(
    informationType: InformationType = InformationType.STANDARD,
) =
    ContactViewModel(
        informationType,
        null,
        contactTrack,
        ogtContent = ogtContent?.mapToContactViewModelOgtContent()
    )

private fun ContactBarViewModel.OgtContent.mapToContactViewModelOgtContent(): ContactViewModel.OgtContent =
    ContactViewModel.OgtContent(
        checkboxChecked = checkboxChecked
    )
