/*
 * Gives empty bodies for every callback declared in CardBaseDelegate plus the two Ogt callbacks,
 * so a listener subclass overrides only the events it reacts to and the rest are ignored without
 * error. The class is abstract even though it leaves nothing unimplemented here, so it serves only
 * as a base class for the agency and own-listing delegates and similar subclasses.
 */
package com.zalsafen.lantevex.propertyCard.view

import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

abstract class CardBaseDelegateAdapter : CardBaseDelegate {

    /**
     * Overrides cannot redeclare the default, so callers going through the interface still get
     * clickedOnPromotionBanner false when they omit it.
     */
    override fun onPropertyClick(position: Int, clickedOnPromotionBanner: Boolean) {
    }

    override fun onCommutingTimeEditPressed() {
    }

    override fun onCommutingTimeRemoveClicked() {
    }

    override fun onCommutingTimeMapClicked() {
    }

    override fun onAutoPromoAdClicked() {
    }

    override fun onValuationToolEntryPointClicked() {
    }

    override fun onGeoAdvisorEntryPointClicked(hasEmptyRatings: Boolean) {
    }

    override fun onOrientationFilterInfoViewed() {
    }

    override fun onConfigureFrequencyPressed() {
    }

    override fun onApplyFiltersToAlert() {
    }

    override fun onFavoriteUnchecked(position: Int) {
    }

    override fun onShowCallMeBackFeedback(presentationModel: CallPhonePresentationModel) {
    }

    override fun discardProperty(position: Int) {
    }

    override fun onSharePressed(presentationModel: PropertyIconSharePresentationModel, adapterPosition: Int) {
    }

    override fun recoverProperty(position: Int, propertyKey: PropertyKeyPresentationModel) {
    }

    /**
     * Left empty, so shouldUserAnswerBeStored has no effect unless a subclass overrides this.
     */
    override fun onOgtNoThanksPressed(shouldUserAnswerBeStored: Boolean) {
    }

    override fun onOrderByOgtPressed() {
    }

}
