/*
 * Drives the OGT detail screen: each user action is tracked first, then forwarded to the
 * navigator. onBind must run before onOpenContactWithOgtPressed, which reads the stored arguments.
 */
package com.zalsafen.lantevex.ogt.detail

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.ogt.DetailOgtNavigator

class DetailOgtViewModel(
    private val navigator: DetailOgtNavigator,
    private val tracker: DetailOgtTracker,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) : BaseViewModel<Nothing, Nothing, Nothing>() {

    /**
     * Reading this before onBind throws UninitializedPropertyAccessException.
     */
    lateinit var arguments: Arguments

    fun onBind(arguments: Arguments) {
        this.arguments = arguments
    }

    fun onOpenFaqPressed() {
        tracker.trackOpenLandingClicked()
        // One press records both the click and the landing view before the URL opens.
        tracker.trackLandingShown()
        navigator.openUrl("https://lantevex.es/es/visita-express/")
    }

    fun onOpenContactWithOgtPressed() {
        tracker.trackContactWithOgtPressed()
        // Only the copy passed to the mapper has ogtContent set to OgtContent(true).
        navigator.goToContact(
            contactViewArgumentsMapper.map(
                arguments.contact.copy(ogtContent = ContactPresentationModel.OgtContent(true))
            )
        )
    }
}
