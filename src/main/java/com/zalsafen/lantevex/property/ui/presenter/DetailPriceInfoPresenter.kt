/*
 * Opens the contact flow from the price section's price-drop and counteroffer buttons. Both
 * handlers follow the same steps. Each copies the contact's track with the position for its button
 * and tracks the click with that copy. It then navigates with a contact copy that carries the same
 * track and the matching InformationType.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.contact.presentation.model.ContactTrackPosition
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.DetailPriceInfoNavigator
import com.zalsafen.lantevex.property.ui.tracker.DetailPriceInfoTracker

class DetailPriceInfoPresenter(
    private val tracker: DetailPriceInfoTracker,
    private val navigator: DetailPriceInfoNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) {

    fun onClickContactPriceLowered(contact: ContactPresentationModel) {
        // The same track copy is used for tracking and for navigation, so both report the
        // DROP_PRICE position.
        val track =
            contact.track.copy(position = ContactTrackPosition.DROP_PRICE.toString())
        tracker.trackAdContactButton(track)
        navigator.goToContact(
            contactViewArgumentsMapper.map(
                contact.copy(
                    informationType = InformationType.LOWER_PRICE,
                    track = track
                )
            )
        )
    }

    /**
     * Mirrors onClickContactPriceLowered, with the COUNTEROFFER position and
     * InformationType.COUNTER_OFFER.
     */
    fun onClickContactCounterOffer(contact: ContactPresentationModel) {
        val track =
            contact.track.copy(position = ContactTrackPosition.COUNTEROFFER.toString())
        tracker.trackAdContactButton(track)
        navigator.goToContact(
            contactViewArgumentsMapper.map(
                contact.copy(
                    informationType = InformationType.COUNTER_OFFER,
                    track = track
                )
            )
        )
    }
}
