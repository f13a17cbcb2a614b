package com.zalsafen.lantevex.propertyCard.view

/**
 * Empty defaults let subclasses override only the callbacks they need.
 */
abstract class CardBaseDelegateAdapter : CardBaseDelegate {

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

    override fun onOgtNoThanksPressed(shouldUserAnswerBeStored: Boolean) {
    }

    override fun onOrderByOgtPressed() {
    }

}
