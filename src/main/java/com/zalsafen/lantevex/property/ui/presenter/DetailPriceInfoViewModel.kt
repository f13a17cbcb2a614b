/*
 * Handles the two price contact buttons, lowered price and counter offer. Each handler follows the
 * same steps: it copies the contact's track with a button-specific position and sends it to the
 * tracker. It then navigates to contact with a copy of the contact whose type and track are
 * replaced. Unlike the other presenters it does not extend BaseViewModel and emits no state or
 * side effects.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.DetailPriceInfoNavigator
import com.zalsafen.lantevex.property.ui.tracker.DetailPriceInfoTracker

class DetailPriceInfoViewModel(
    private val tracker: DetailPriceInfoTracker,
    private val navigator: DetailPriceInfoNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) {
    fun onClickContactPriceLowered(contact: ContactPresentationModel) {
        // copy builds a new track, so the caller's contact keeps its original position.
        val trackModel = contact.track.copy(
            position = ContactTrackPosition.DROP_PRICE.toString()
        )
        // The same trackModel is both tracked and put into the navigation arguments, so both
        // report the DROP_PRICE position.
        tracker.trackAdContactButton(trackModel)
        navigator.goToContact(
            contactViewArgumentsMapper.map(
                contact.copy(
                    type = InformationType.LOWER_PRICE,
                    track = trackModel
                )
            )
        )
    }

    /**
     * Same as the lowered price handler, but it uses the COUNTEROFFER position and the
     * COUNTER_OFFER type.
     */
    fun onClickContactCounterOffer(contact: ContactPresentationModel) {
        val trackModel = contact.track.copy(
            position = ContactTrackPosition.COUNTEROFFER.toString()
        )
        tracker.trackAdContactButton(trackModel)
        navigator.goToContact(
            contactViewArgumentsMapper.map(
                contact.copy(
                    type = InformationType.COUNTER_OFFER,
                    track = trackModel
                )
            )
        )
    }
}
