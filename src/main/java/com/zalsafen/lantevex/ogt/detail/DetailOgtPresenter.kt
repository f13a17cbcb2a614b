/*
 * Handles the user actions on a detail screen. Each press is reported to the tracker first, and
 * then the navigator opens either a fixed web page or the contact screen.
 */
package com.zalsafen.lantevex.ogt.detail

import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.ogt.DetailOgtNavigator

class DetailOgtPresenter(
    private val navigator: DetailOgtNavigator,
    private val tracker: DetailOgtTracker,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) {

    data class Arguments(
        val contact: ContactPresentationModel
    )

    /**
     * Set by onBind, which must run before onOpenContactWithOgtPressed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arguments: Arguments

    fun onBind(arguments: Arguments) {
        this.arguments = arguments
    }

    fun onOpenFaqPressed() {
        tracker.trackOpenLandingClicked()
        tracker.trackLandingShown()
        navigator.openUrl("https://realestate-portal.example/es/visita-express/")
    }

    fun onOpenContactWithOgtPressed() {
        tracker.trackContactWithOgtPressed()

        // Copies the bound contact with ogtContent set to true and leaves the stored arguments
        // unchanged, then maps the copy for navigation.
        val contactArguments = arguments.contact.copy(
            ogtContent = ContactPresentationModel.OgtContent(true)
        )
        val contactItem = contactViewArgumentsMapper.map(contactArguments)
        navigator.goToContact(contactItem)
    }
}
