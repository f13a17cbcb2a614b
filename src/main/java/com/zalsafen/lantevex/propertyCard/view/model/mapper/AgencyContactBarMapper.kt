/*
 * Builds the message for emailing an agency. The given address is paired with a subject, an HTML
 * body turned into styled text by fromHtmlCompat, and a title, all read as string resources
 * through StringProvider.
 */
package com.zalsafen.lantevex.propertyCard.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.navigation.contact.model.EmailMessageViewModel
import com.zalsafen.lantevex.propertycard_ui.R

class AgencyContactBarMapper(private val stringProvider: StringProvider) {
    fun map(email: String): EmailMessageViewModel {
        // Arguments follow the EmailMessageViewModel constructor order: address, subject, body,
        // title. The email is passed through unchanged, with no check, even if it is empty.
        return EmailMessageViewModel(
            email,
            stringProvider.getString(R.string.MailMicrositeAsunto),
            stringProvider.getString(R.string.MailMicrositeText).fromHtmlCompat(),
            stringProvider.getString(R.string.agency_contact_intent_title_send_mail)
        )
    }
}
