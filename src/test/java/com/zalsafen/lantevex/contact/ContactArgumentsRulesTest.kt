/*
 * Maps a contact bar that carries an external link into the contact view's arguments, then into
 * the form's arguments, and back into view arguments, and checks that the link's URL survives the
 * whole round trip.
 */
package com.zalsafen.lantevex.contact

import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactButton
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the contact form keeps of the arguments that open it. */
class ContactArgumentsRulesTest {

    @Test
    fun `the form opened from an external link bar keeps the link and hands it back`() {
        val url = "https://www.lantevex.es/contact/123"
        val bar = ContactBarPresentationModel.ExternalUrl(
            contactTrack = ContactTrackModel.any(),
            ogtContent = null,
            displayType = ContactBarDisplayType.Card,
            isPremiumAd = false,
            isAdvancedAd = false,
            agencyReference = "",
            clientId = "",
            contactButtonUrl = ContactButton.Url(isHighlight = false, url = url),
        )

        // Two mappings run in sequence: the bar becomes view arguments, and those become form
        // arguments. The assertion below turns the form's arguments back into view arguments with
        // a fresh ContactViewArgumentsMapper.
        val form = ContactArgumentsViewMapper().map(ContactViewArgumentsMapper().map(bar))

        assertEquals(url, ContactViewArgumentsMapper().map(form).contactButtonUrl?.url)
    }
}
