/*
 * Callback contract a property card list uses to report user actions to its host: card taps,
 * commuting-time controls, promotional and tool entry points, alert settings, favorites,
 * discarding and recovering, and sharing. It also extends CardBaseDelegateOgt. Hosts usually
 * extend CardBaseDelegateAdapter, which supplies empty bodies, so they override only the events
 * they handle.
 */
package com.zalsafen.lantevex.propertyCard.view

import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

interface CardBaseDelegate : CardBaseDelegateOgt {

    /**
     * Called when card is pressed
     * @param position The position of the pressed property
     * @param clickedOnPromotionBanner Used to check if promotion banner has been clicked
     */
    fun onPropertyClick(
        position: Int,
        clickedOnPromotionBanner: Boolean = false,
    )

    fun onCommutingTimeEditPressed()
    fun onCommutingTimeRemoveClicked()
    fun onCommutingTimeMapClicked()
    fun onAutoPromoAdClicked()
    fun onValuationToolEntryPointClicked()
    fun onGeoAdvisorEntryPointClicked(hasEmptyRatings: Boolean)
    fun onOrientationFilterInfoViewed()
    fun onConfigureFrequencyPressed()
    fun onApplyFiltersToAlert()
    fun onFavoriteUnchecked(position: Int)
    fun onShowCallMeBackFeedback(presentationModel: CallPhonePresentationModel)
    fun discardProperty(position: Int)
    /**
     * Unlike discardProperty, recovery receives the property key alongside the position, so the
     * host is given the property itself and not only a list index.
     */
    fun recoverProperty(position: Int, propertyKey: PropertyKeyPresentationModel)
    /**
     * Share events carry the share presentation model together with the position of the card that
     * raised them.
     */
    fun onSharePressed(presentationModel: PropertyIconSharePresentationModel, adapterPosition: Int)
}
